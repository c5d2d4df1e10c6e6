package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "MainMenu")

public class MainMenuModel implements Serializable {

    /**
     * When id is 0, the int default, Room assigns the next key on insert, so a freshly built
     * object gets a new row; a nonzero id is written as given.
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
     * The ColumnInfo string, not the field name, fixes the database column, so renaming a field
     * leaves the schema alone while editing the annotation moves the value to another column.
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
     * Multiline is a String rather than a boolean, so any true or false reading of it happens in
     * callers.
     */
    @ColumnInfo(name = "Multiline")
    private String Multiline;
    /**
     * Colour values are plain text and no format is enforced here.
     */
    @ColumnInfo(name = "TextColor")
    private String TextColor;
    /**
     * channelIds is a single string column; nothing in this class splits it into separate ids.
     */
    @ColumnInfo(name = "channelIds")
    private String channelIds;
    /**
     * CellColor is the column this class has beyond the SideMenu entity.
     */
    @ColumnInfo(name = "CellColor")
    private String CellColor;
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

    public String getCellColor() {
        return CellColor;
    }

    public void setCellColor(String cellColor) {
        CellColor = cellColor;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
