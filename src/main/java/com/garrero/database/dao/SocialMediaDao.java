/*
 * Declares the Room operations on the SocialMedia table: single-row insert, delete and update,
 * bulk deletes by screen and app, and a lookup by both keys, which SocialMediaDao_Impl implements.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.SocialMediaModel;

import java.util.List;

@Dao
public interface SocialMediaDao {

    @Insert
    void insert(SocialMediaModel model);

    @Delete
    void delete(SocialMediaModel model);

    @Update
    void update(SocialMediaModel model);

    @Query("DELETE FROM SocialMedia WHERE ScreenId=:screenId AND AppID = :appId")
    int deleteRecords(String screenId,String appId);

    @Query("DELETE FROM SocialMedia WHERE AppID = :appId")
    int deleteAppRecords(String appId);

    /**
     * Named placeholders bind by name, so the (appId, screenId) parameter order need not follow
     * the column order in the query.
     */
    @Query("SELECT * FROM SocialMedia WHERE ScreenId = :screenId AND AppID = :appId")
    List<SocialMediaModel> getSocialMedia(String appId, String screenId);


}
