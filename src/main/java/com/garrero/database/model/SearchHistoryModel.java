package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "searchHistory")

public class SearchHistoryModel implements Serializable {

    /**
     * Left at 0, Room assigns the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public String getPreviewCode() {
        return previewCode;
    }

    public void setPreviewCode(String previewCode) {
        this.previewCode = previewCode;
    }

    @ColumnInfo(name = "previewCode")
    private String previewCode;

    public String getAppUrl() {
        return appUrl;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getDate() {
        return date;
    }

    /**
     * Reads the same date field as getDate and returns the String itself, not a true or false
     * result.
     */
    public String isDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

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

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public String getAppLogoUrl() {
        return appLogoUrl;
    }

    public void setAppLogoUrl(String appLogoUrl) {
        this.appLogoUrl = appLogoUrl;
    }

    public String getAppIosName() {
        return appIosName;
    }

    public void setAppIosName(String appIosName) {
        this.appIosName = appIosName;
    }

    /**
     * The ColumnInfo names here match the field names exactly, so SQL can use either spelling for
     * these columns.
     */
    @ColumnInfo(name = "appTitle")
    private String  appTitle;
    @ColumnInfo(name = "appUrl")
    private String  appUrl;


    @ColumnInfo(name = "applicationName")
    private String applicationName;


    @ColumnInfo(name = "appId")
    private String appId;



    /**
     * Any string is accepted; which search types exist is decided outside this class.
     */
    @ColumnInfo(name = "searchType")
    private String  searchType;
    @ColumnInfo(name = "createdBy")
    private String  createdBy;
    @ColumnInfo(name = "searchKeyword")
    private String  searchKeyword;
    /**
     * Stored as text, so a query sorting by date orders rows by string comparison and follows time
     * order only when the stored format does.
     */
    @ColumnInfo(name = "date")
    private String  date;

    @ColumnInfo(name = "creatorName")
    private String  creatorName;
    /**
     * Logo URL is kept as a plain string and never checked here.
     */
    @ColumnInfo(name = "appLogoUrl")
    private String  appLogoUrl;
    @ColumnInfo(name = "appIosName")
    private String  appIosName;


}
