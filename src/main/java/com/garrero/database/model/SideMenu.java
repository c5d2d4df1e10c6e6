package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SideMenu")

public class SideMenu implements Serializable {

    /**
     * With id left at 0, Room picks the next key on insert; a nonzero id is written as given.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    /**
     * Each ColumnInfo string fixes the column name, so renaming the Java field does not change the
     * table.
     */
    @ColumnInfo(name = "ScreenId")
    private String ScreenId;
    @ColumnInfo(name = "Title")
    private String Title;
    @ColumnInfo(name = "ImagePath")
    private String ImagePath;
    @ColumnInfo(name = "LinkedScreen")
    private String LinkedScreen;
    @ColumnInfo(name = "Value")
    private String Value;
    /**
     * A String rather than a boolean, so callers decide how to read it.
     */
    @ColumnInfo(name = "Multiline")
    private String Multiline;
    /**
     * Colour stored as text with no format check.
     */
    @ColumnInfo(name = "TextColor")
    private String TextColor;
    /**
     * One string column; nothing in this class splits it into separate ids.
     */
    @ColumnInfo(name = "channelIds")
    private String channelIds;
    @ColumnInfo(name = "appId")
    private String appId;

    public String getScreenId() {
        return ScreenId;
    }

    public void setScreenId(String screenId) {
        ScreenId = screenId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getLinkedScreen() {
        return LinkedScreen;
    }

    public void setLinkedScreen(String linkedScreen) {
        LinkedScreen = linkedScreen;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    public String getMultiline() {
        return Multiline;
    }

    public void setMultiline(String multiline) {
        Multiline = multiline;
    }

    public String getTextColor() {
        return TextColor;
    }

    public void setTextColor(String textColor) {
        TextColor = textColor;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
