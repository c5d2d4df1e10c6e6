package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "SocialMedia")

public class SocialMediaModel implements Serializable {

    /**
     * When id is 0, Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
  private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getScreenId() {
        return screenId;
    }

    public void setScreenId(String screenId) {
        this.screenId = screenId;
    }

    /**
     * screenId and appId are the only lower-case column names here; SQL for this table uses the
     * annotation spelling.
     */
    @ColumnInfo(name = "screenId")
    private String screenId;
    @ColumnInfo(name = "appId")
    private String appId;
    public String getSocialType() {
        return SocialType;
    }

    public void setSocialType(String socialType) {
        SocialType = socialType;
    }

    /**
     * Any string is stored; the set of allowed types is not checked in this class.
     */
    @ColumnInfo(name = "SocialType")
    private String SocialType;

    /**
     * Image and ImageUrl are separate columns, and this class sets neither from the other.
     */
    @ColumnInfo(name = "ImageUrl")
    private String ImageUrl;
    @ColumnInfo(name = "Title")
    private String Title;
    @ColumnInfo(name = "Url")
    private String Url;
    @ColumnInfo(name = "HashTag")
    private String HashTag;
    @ColumnInfo(name = "Image")
    private String Image;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getHashTag() {
        return HashTag;
    }

    public void setHashTag(String hashTag) {
        HashTag = hashTag;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    /**
     * Declared after its accessors, yet still mapped to the Color column, since Room matches
     * fields by name.
     */
    @ColumnInfo(name = "Color")
    private String Color;
}
