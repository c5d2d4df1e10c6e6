/*
 * Declares Room queries for the PreviewResource table. Rows can be looked up by app, by resource
 * id, or by name within an app, and all of one app's rows can be deleted; ResourceModel rows are
 * inserted, updated and deleted as whole entities.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.ResourceModel;

import java.util.List;

@Dao
public interface PreviewResourceDao {
    @Query("SELECT * FROM PreviewResource Where AppId = :appId")
    List<ResourceModel> getAll(String appId);

    @Query("SELECT * FROM PreviewResource WHERE ResourceId = :id")
    List<ResourceModel> getSingleRecord(String id);

    /**
     * Returns one Data value; if several rows share the id, only one of them is returned.
     */
    @Query("SELECT Data FROM PreviewResource WHERE ResourceId = :id")
    String getResourceData(String id);

    @Query("SELECT Data FROM PreviewResource WHERE Name = :imageName And AppId = :appId")
    String getImageData(String imageName, String appId);

    /**
     * Returns the number of rows removed.
     */
    @Query("DELETE FROM PreviewResource WHERE AppID = :appId")
    int deleteResource(String appId);

    @Insert
    public void insert(ResourceModel resources);

    @Update
    public void update(ResourceModel resource);

    @Delete
    public void delete(ResourceModel resource);

}
