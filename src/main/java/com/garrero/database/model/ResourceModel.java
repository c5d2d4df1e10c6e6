package com.garrero.database.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "PreviewResource")

public class ResourceModel implements Serializable {
    /**
     * Room assigns the key on insert when id is still 0.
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
     * Field appId maps to column AppId; the column spelling comes from the annotation, not the
     * field.
     */
    @ColumnInfo(name = "AppId")
    private String appId;

    @ColumnInfo(name = "ResourceId")
    private String  ResourceId;


    public String getResourceId() {
        return ResourceId;
    }

    public void setResourceId(String resourceId) {
        ResourceId = resourceId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String resourceType) {
        ResourceType = resourceType;
    }

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public String getEnvironmentId() {
        return EnvironmentId;
    }

    public void setEnvironmentId(String environmentId) {
        EnvironmentId = environmentId;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    /**
     * These fields sit below their accessors; moving them would not change which column each maps
     * to.
     */
    @ColumnInfo(name = "Name")
    private String  Name;
    @ColumnInfo(name = "ResourceType")
    private String  ResourceType;
    /**
     * Kept as text; nothing here checks that it is a well-formed URL.
     */
    @ColumnInfo(name = "ResourceUrl")
    private String  ResourceUrl;
    @ColumnInfo(name = "EnvironmentId")
    private String  EnvironmentId;
    /**
     * Free text whose contents this class never interprets.
     */
    @ColumnInfo(name = "Data")
    private String  Data;

    @ColumnInfo(name = "ModifiedOn")
    private String  ModifiedOn;

}
