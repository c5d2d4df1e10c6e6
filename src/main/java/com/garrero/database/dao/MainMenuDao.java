/*
 * Declares the Room operations on the MainMenu table: single-row insert, delete and update of a
 * MainMenuModel, a lookup of the rows for one app and screen, and bulk deletes by screen and app
 * or by app alone.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.MainMenuModel;

import java.util.List;

@Dao
public interface MainMenuDao {

    @Insert
    void insert(MainMenuModel mainMenuModel);

    @Delete
    void delete(MainMenuModel mainMenuModel);

    @Update
    void update(MainMenuModel mainMenuModel);

    @Query("SELECT * FROM MainMenu WHERE appId = :appId And ScreenId = :screenId")
    List<MainMenuModel> getAll(String appId, String screenId);

    /**
     * Takes screenId before appId, the reverse of getAll, and returns how many rows were removed.
     */
    @Query("DELETE FROM MainMenu WHERE ScreenId=:screenId AND AppID = :appId")
    int deleteRecords(final String screenId, final String appId);

    @Query("DELETE FROM MainMenu WHERE AppID = :appId")
    int deleteAppRecords(final String appId);

}
