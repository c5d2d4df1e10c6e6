package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "PreviewDataAndTemplateModel")
public class PreviewDataAndTemplateModel implements Serializable {

    /**
     * A zero id, the int default, lets Room pick the next key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @ColumnInfo(name = "ScreenId")
    private String ScreenId;
    @ColumnInfo(name = "TemplateId")
    private String TemplateId;
    /**
     * Raw text; nothing here checks that it parses as JSON.
     */
    @ColumnInfo(name = "TemplateJSON")
    private String TemplateJSON;
    @ColumnInfo(name = "DataContent")
    private String DataContent;
    /**
     * CreatedOn, ModifiedOn and dateTime are strings, so ordering by them in SQL compares text,
     * which matches time order only if the stored format does.
     */
    @ColumnInfo(name = "CreatedOn")
    private String CreatedOn;
    @ColumnInfo(name = "ModifiedOn")
    private String ModifiedOn;
    /**
     * The field is AppId but the column is AppID; SQL written against this table uses the
     * annotation name.
     */
    @ColumnInfo(name = "AppID")
    private String AppId;
    @ColumnInfo(name = "dateTime")
    private String  dateTime;

    public String getScreenId() {
        return ScreenId;
    }

    public void setScreenId(String screenId) {
        ScreenId = screenId;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    public String getTemplateJSON() {
        return TemplateJSON;
    }

    public void setTemplateJSON(String templateJSON) {
        TemplateJSON = templateJSON;
    }

    public String getDataContent() {
        return DataContent;
    }

    public void setDataContent(String dataContent) {
        DataContent = dataContent;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }
}
