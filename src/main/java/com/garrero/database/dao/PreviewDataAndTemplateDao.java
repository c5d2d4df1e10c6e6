/*
 * Declares the Room operations on the PreviewDataAndTemplateModel table, whose rows carry template
 * JSON, data content, a template id and a date-time keyed by app and screen. Besides whole-row
 * insert, delete, update and a full read, it offers single-column lookups and bulk deletes by
 * screen and app or by app alone.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.PreviewDataAndTemplateModel;

import java.util.List;

@Dao
public interface PreviewDataAndTemplateDao {

    @Insert
    void insert(PreviewDataAndTemplateModel previewModel);

    @Delete
    void delete(PreviewDataAndTemplateModel previewModel);

    @Update
    void update(PreviewDataAndTemplateModel previewModel);

    @Query("SELECT * FROM PreviewDataAndTemplateModel")
    List<PreviewDataAndTemplateModel> getAll();

    @Query("SELECT TemplateJSON FROM PreviewDataAndTemplateModel WHERE ScreenId = :screenId AND AppID = :appId")
    String getTemplateJson(String appId, String screenId);

    /**
     * Takes the screen id first and the app id second, while getTemplateJson and getDataJson take
     * the app id first; arguments bind by name in the query.
     */
    @Query("SELECT TemplateId FROM PreviewDataAndTemplateModel WHERE ScreenId = :linkedId AND appId = :appId")
    String getTemplatId(String linkedId, String appId);

    @Query("SELECT DataContent FROM PreviewDataAndTemplateModel WHERE ScreenId = :screenId AND AppID = :appId")
    String getDataJson(String appId, String screenId);

    /**
     * Filters by app only, so when an app has rows for several screens the query can match many
     * rows while a single String comes back.
     */
    @Query("SELECT dateTime FROM PreviewDataAndTemplateModel WHERE AppID = :appId")
    String getDateAndTime(String appId);

    /**
     * Takes screenId before appId and returns the number of rows removed.
     */
    @Query("DELETE FROM PreviewDataAndTemplateModel WHERE ScreenId=:screenId AND AppID = :appId")
    int deleteRecords(final String screenId, final String appId);

    @Query("DELETE FROM PreviewDataAndTemplateModel WHERE AppID = :appId")
    int deleteAppRecords(final String appId);

}
