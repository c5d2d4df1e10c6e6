/*
 * Stores, changes, removes and reads rows of the searchHistory table through the RoomDatabase
 * passed to the constructor. The constructor builds three entity adapters and one shared UPDATE
 * statement once, and every write method reuses them. Each write runs in its own transaction that
 * is committed only when the statement returns without throwing, so a failure rolls back. The two
 * read methods bind an acquired query, copy each cursor row column by column into a new
 * SearchHistoryModel, and close the cursor and release the query in a finally block.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.SearchHistoryModel;

import java.util.ArrayList;
import java.util.List;

public class SearchDao_Impl implements SearchDao {
  /**
   * Shared by every method, both to open and end transactions and to run the two SELECT queries.
   */
  private final RoomDatabase db;

  /**
   * Builds the INSERT statement whose 13 placeholders are filled by its bind method; used only by
   * insert().
   */
  private final EntityInsertionAdapter insertionAdapterOfSearchHistoryModel;

  /**
   * Deletes by id only; used only by delete().
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapterOfSearchHistoryModel;

  /**
   * Rewrites every column of the row matched by id; used only by update().
   */
  private final EntityDeletionOrUpdateAdapter updateAdapterOfSearchHistoryModel;

  /**
   * Acquired and released on each updateTimeStempOfSearch call rather than rebuilt each time.
   */
  private final SharedSQLiteStatement preparedStmtOfUpdateTimeStempOfSearch;

  public SearchDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfSearchHistoryModel = new EntityInsertionAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before storing it, so a model whose id is still
        // 0 is inserted with a NULL id, while an id such as 5 is stored as 5. OR ABORT makes a
        // constraint conflict throw, which also rolls back the caller's transaction in insert().
        return "INSERT OR ABORT INTO `searchHistory`(`id`,`searchKeyword`,`previewCode`,`appTitle`,`createdBy`,`appUrl`,`searchType`,`date`,`appId`,`applicationName`,`creatorName`,`appLogoUrl`,`appIosName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        // Placeholder indices 1 to 13 must follow the column order in the INSERT text above. Each
        // string field that is null is bound as SQL NULL, so null fields are stored as NULL rather
        // than as text.
        stmt.bindLong(1, value.getId());
        if (value.getSearchKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchKeyword());
        }
        if (value.getPreviewCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewCode());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppUrl());
        }
        if (value.getSearchType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSearchType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppId());
        }
        if (value.getApplicationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApplicationName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getAppLogoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppLogoUrl());
        }
        if (value.getAppIosName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppIosName());
        }
      }
    };
    this.deletionAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // Only the model's id takes part; its other fields are ignored, and an id that matches no
        // row deletes nothing and raises no error.
        return "DELETE FROM `searchHistory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapterOfSearchHistoryModel = new EntityDeletionOrUpdateAdapter<SearchHistoryModel>(__db) {
      @Override
      public String createQuery() {
        // id appears both in SET and in WHERE; both take getId(), so the row keeps its key, and
        // placeholder 14 is the WHERE value.
        return "UPDATE OR ABORT `searchHistory` SET `id` = ?,`searchKeyword` = ?,`previewCode` = ?,`appTitle` = ?,`createdBy` = ?,`appUrl` = ?,`searchType` = ?,`date` = ?,`appId` = ?,`applicationName` = ?,`creatorName` = ?,`appLogoUrl` = ?,`appIosName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchHistoryModel value) {
        // Indices 1 to 13 mirror the insert binding, so a column order change must be made in both
        // adapters and in both query strings.
        stmt.bindLong(1, value.getId());
        if (value.getSearchKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchKeyword());
        }
        if (value.getPreviewCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPreviewCode());
        }
        if (value.getAppTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAppTitle());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getAppUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppUrl());
        }
        if (value.getSearchType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSearchType());
        }
        if (value.getDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDate());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAppId());
        }
        if (value.getApplicationName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getApplicationName());
        }
        if (value.getCreatorName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCreatorName());
        }
        if (value.getAppLogoUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAppLogoUrl());
        }
        if (value.getAppIosName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getAppIosName());
        }
        // The WHERE id, the same value as index 1; an id with no matching row updates nothing.
        stmt.bindLong(14, value.getId());
      }
    };
    this.preparedStmtOfUpdateTimeStempOfSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on searchKeyword rather than id, so every row holding that keyword gets the new
        // date.
        final String _query = "UPDATE searchHistory SET date = ? WHERE searchKeyword = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SearchHistoryModel searchHistoryModel) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the insert back before the exception leaves this method.
    db.beginTransaction();
    try {
      insertionAdapterOfSearchHistoryModel.insert(searchHistoryModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(SearchHistoryModel searchHistoryModel) {
    db.beginTransaction();
    try {
      // handle binds the id into the DELETE and runs it once inside this transaction.
      deletionAdapterOfSearchHistoryModel.handle(searchHistoryModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(SearchHistoryModel searchHistoryModel) {
    db.beginTransaction();
    try {
      // A conflict under UPDATE OR ABORT throws here and the finally block rolls the transaction
      // back.
      updateAdapterOfSearchHistoryModel.handle(searchHistoryModel);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateTimeStempOfSearch(String date, String searchKeyword) {
    // Acquired before the transaction opens and released in the finally block after it ends, so
    // the shared statement is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateTimeStempOfSearch.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null date stores NULL. A null searchKeyword binds NULL, and because "searchKeyword =
      // NULL" is never true in SQL, no rows change and 0 is returned.
      if (date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      _argIndex = 2;
      if (searchKeyword == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, searchKeyword);
      }
      // Number of rows changed; for example, a keyword stored in three rows yields 3, and an
      // unknown keyword yields 0.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfUpdateTimeStempOfSearch.release(_stmt);
    }
  }

  @Override
  public List<SearchHistoryModel> getAll() {
    // date is read and written as a string, so DESC orders by text, not by time; for example "9"
    // sorts above "10". Newest-first order holds only if the stored format sorts correctly as
    // text.
    final String _sql = "SELECT * FROM searchHistory ORDER BY date DESC";
    // 0 is the number of bind arguments, since this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs outside any transaction opened in this class.
    final Cursor _cursor = db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column is absent from the result, so a schema mismatch
      // fails here before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchKeyword = _cursor.getColumnIndexOrThrow("searchKeyword");
      final int _cursorIndexOfPreviewCode = _cursor.getColumnIndexOrThrow("previewCode");
      final int _cursorIndexOfAppTitle = _cursor.getColumnIndexOrThrow("appTitle");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfAppUrl = _cursor.getColumnIndexOrThrow("appUrl");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("searchType");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfApplicationName = _cursor.getColumnIndexOrThrow("applicationName");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfAppLogoUrl = _cursor.getColumnIndexOrThrow("appLogoUrl");
      final int _cursorIndexOfAppIosName = _cursor.getColumnIndexOrThrow("appIosName");
      // Sized from the row count. An empty table gives an empty list, never null.
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        _item = new SearchHistoryModel();
        // id is read with getInt; a value beyond the int range would not survive this read.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpSearchKeyword;
        // getString yields null for a NULL column, so fields stored as NULL by the bind methods
        // come back as null.
        _tmpSearchKeyword = _cursor.getString(_cursorIndexOfSearchKeyword);
        _item.setSearchKeyword(_tmpSearchKeyword);
        final String _tmpPreviewCode;
        _tmpPreviewCode = _cursor.getString(_cursorIndexOfPreviewCode);
        _item.setPreviewCode(_tmpPreviewCode);
        final String _tmpAppTitle;
        _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        _item.setAppTitle(_tmpAppTitle);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _item.setAppUrl(_tmpAppUrl);
        final String _tmpSearchType;
        _tmpSearchType = _cursor.getString(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        _item.setApplicationName(_tmpApplicationName);
        final String _tmpCreatorName;
        _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
        _item.setCreatorName(_tmpCreatorName);
        final String _tmpAppLogoUrl;
        _tmpAppLogoUrl = _cursor.getString(_cursorIndexOfAppLogoUrl);
        _item.setAppLogoUrl(_tmpAppLogoUrl);
        final String _tmpAppIosName;
        _tmpAppIosName = _cursor.getString(_cursorIndexOfAppIosName);
        _item.setAppIosName(_tmpAppIosName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen in finally, so both run even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SearchHistoryModel> getSingleRecord(String searchKeyword) {
    // Despite the method name, every row with an equal keyword is returned, in no stated order. A
    // null keyword matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM searchHistory WHERE searchKeyword = ?";
    // 1 is the number of bind arguments, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (searchKeyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchKeyword);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSearchKeyword = _cursor.getColumnIndexOrThrow("searchKeyword");
      final int _cursorIndexOfPreviewCode = _cursor.getColumnIndexOrThrow("previewCode");
      final int _cursorIndexOfAppTitle = _cursor.getColumnIndexOrThrow("appTitle");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfAppUrl = _cursor.getColumnIndexOrThrow("appUrl");
      final int _cursorIndexOfSearchType = _cursor.getColumnIndexOrThrow("searchType");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfApplicationName = _cursor.getColumnIndexOrThrow("applicationName");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creatorName");
      final int _cursorIndexOfAppLogoUrl = _cursor.getColumnIndexOrThrow("appLogoUrl");
      final int _cursorIndexOfAppIosName = _cursor.getColumnIndexOrThrow("appIosName");
      // Row mapping is identical to getAll, so a new column must be added to both loops.
      final List<SearchHistoryModel> _result = new ArrayList<SearchHistoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchHistoryModel _item;
        _item = new SearchHistoryModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        final String _tmpSearchKeyword;
        _tmpSearchKeyword = _cursor.getString(_cursorIndexOfSearchKeyword);
        _item.setSearchKeyword(_tmpSearchKeyword);
        final String _tmpPreviewCode;
        _tmpPreviewCode = _cursor.getString(_cursorIndexOfPreviewCode);
        _item.setPreviewCode(_tmpPreviewCode);
        final String _tmpAppTitle;
        _tmpAppTitle = _cursor.getString(_cursorIndexOfAppTitle);
        _item.setAppTitle(_tmpAppTitle);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpAppUrl;
        _tmpAppUrl = _cursor.getString(_cursorIndexOfAppUrl);
        _item.setAppUrl(_tmpAppUrl);
        final String _tmpSearchType;
        _tmpSearchType = _cursor.getString(_cursorIndexOfSearchType);
        _item.setSearchType(_tmpSearchType);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpApplicationName;
        _tmpApplicationName = _cursor.getString(_cursorIndexOfApplicationName);
        _item.setApplicationName(_tmpApplicationName);
        final String _tmpCreatorName;
        _tmpCreatorName = _cursor.getString(_cursorIndexOfCreatorName);
        _item.setCreatorName(_tmpCreatorName);
        final String _tmpAppLogoUrl;
        _tmpAppLogoUrl = _cursor.getString(_cursorIndexOfAppLogoUrl);
        _item.setAppLogoUrl(_tmpAppLogoUrl);
        final String _tmpAppIosName;
        _tmpAppIosName = _cursor.getString(_cursorIndexOfAppIosName);
        _item.setAppIosName(_tmpAppIosName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when the query or mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
