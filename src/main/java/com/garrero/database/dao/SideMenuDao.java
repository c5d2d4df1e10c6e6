/*
 * Declares Room operations on the SideMenu table: single-row insert, delete and update, a lookup
 * by both app and screen id, and two bulk deletes that return the number of rows removed.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.SideMenuModel;

import java.util.List;

@Dao
public interface SideMenuDao {

    @Insert
    void insert(SideMenuModel details);

    @Delete
    void delete(SideMenuModel details);

    @Update
    void update(SideMenuModel details);

    @Query("SELECT * FROM SideMenu WHERE appId = :appId And ScreenId = :screenId")
    List<SideMenuModel> getAll(String appId,String screenId);

    @Query("DELETE FROM SideMenu WHERE AppID = :appId")
    int deleteAppRecords(String appId);

    /**
     * Removes only rows matching both ids. The screen id comes first in the argument list.
     */
    @Query("DELETE FROM SideMenu WHERE ScreenId=:screenId AND AppID = :appId")
    int deleteRecords(String screenId, String appId);


}
