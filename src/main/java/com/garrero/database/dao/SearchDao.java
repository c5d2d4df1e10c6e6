/*
 * Declares Room queries and entity operations for SearchHistoryModel rows in the searchHistory
 * table, including a newest-first listing by date and an update of one keyword's date.
 */
package com.garrero.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.garrero.database.model.SearchHistoryModel;

import java.util.List;

@Dao
public interface SearchDao {
    @Query("SELECT * FROM searchHistory ORDER BY date DESC")
    List<SearchHistoryModel> getAll();


    @Query("SELECT * FROM searchHistory WHERE searchKeyword = :word")
    List<SearchHistoryModel> getSingleRecord(String word);



    /**
     * The arguments are the new date first and the keyword second. Every row with that keyword
     * gets the new date, and the return value is the count of rows changed, which is 0 when the
     * keyword is absent.
     */
    @Query("UPDATE searchHistory SET date = :date WHERE searchKeyword = :key")
    int updateTimeStempOfSearch(String date, String key);

    @Insert
    void insert(SearchHistoryModel model);

    @Update
    void update(SearchHistoryModel model);

    @Delete
    void delete(SearchHistoryModel model);
}
