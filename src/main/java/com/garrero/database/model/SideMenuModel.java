package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SideMenu")

public class SideMenuModel implements Serializable {

    /**
     * Room assigns a fresh key on insert while id is 0, the int default.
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
     * The annotation string, not the field name, decides the column, so both entities share column
     * names such as ScreenId and Title.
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
     * Multiline is kept as a String, so any true or false meaning is applied by callers.
     */
    @ColumnInfo(name = "Multiline")
    private String Multiline;
    @ColumnInfo(name = "TextColor")
    private String TextColor;
    /**
     * Held as one string; no splitting into separate ids happens here.
     */
    @ColumnInfo(name = "channelIds")
    private String channelIds;
    @ColumnInfo(name = "appId")
    private String appId;
    /**
     * The column this entity adds over SideMenu; declaring it after appId does not change how Room
     * maps it, since Room matches columns by name.
     */
    @ColumnInfo(name = "CellColor")
    private String CellColor;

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

    public String getCellColor() {
        return CellColor;
    }

    public void setCellColor(String cellColor) {
        CellColor = cellColor;
    }
}
