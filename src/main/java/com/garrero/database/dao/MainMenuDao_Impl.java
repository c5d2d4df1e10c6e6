/*
 * Implements the main-menu DAO on top of a RoomDatabase by pairing each operation with fixed SQL.
 * The constructor builds every adapter and shared statement once. Each write method then opens a
 * transaction, binds the model's fields or the arguments, runs the statement and marks success
 * before ending the transaction, so a thrown exception rolls the work back. getAll fills a pooled
 * query, binds its two arguments and copies each cursor row into a new MainMenuModel. Null strings
 * are bound as SQL NULL throughout.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.MainMenuModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warning is suppressed because the adapter fields are declared with raw types.
 */
@SuppressWarnings("unchecked")
public class MainMenuDao_Impl implements MainMenuDao {
  /**
   * Every statement is compiled against this database, and its transaction calls wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMainMenuModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMainMenuModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMainMenuModel;

  /**
   * Shared statements are acquired before use and released afterwards so the compiled SQL is
   * reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppRecords;

  public MainMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainMenuModel = new EntityInsertionAdapter<MainMenuModel>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a model whose id was never set does not insert a
        // literal 0; OR ABORT makes a constraint clash throw instead of replacing a row.
        return "INSERT OR ABORT INTO `MainMenu`(`id`,`CellColor`,`ScreenId`,`Title`,`ImagePath`,`LinkedScreen`,`Value`,`Multiline`,`TextColor`,`channelIds`,`appId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainMenuModel value) {
        // Placeholders are numbered from 1 in the order of the column list: 1 is id, 2 CellColor,
        // and so on to 11 for appId.
        stmt.bindLong(1, value.getId());
        // Each nullable string column is bound as SQL NULL when its getter returns null and as
        // text otherwise.
        if (value.getCellColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCellColor());
        }
        if (value.getScreenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePath());
        }
        if (value.getLinkedScreen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkedScreen());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getMultiline() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMultiline());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTextColor());
        }
        if (value.getChannelIds() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChannelIds());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppId());
        }
      }
    };
    // Matches on id alone, so the model's other fields are ignored; a model whose id is in no row
    // deletes nothing.
    this.__deletionAdapterOfMainMenuModel = new EntityDeletionOrUpdateAdapter<MainMenuModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MainMenu` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainMenuModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfMainMenuModel = new EntityDeletionOrUpdateAdapter<MainMenuModel>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column, id included, of the row whose current id matches; an id found in
        // no row updates nothing and does not throw.
        return "UPDATE OR ABORT `MainMenu` SET `id` = ?,`CellColor` = ?,`ScreenId` = ?,`Title` = ?,`ImagePath` = ?,`LinkedScreen` = ?,`Value` = ?,`Multiline` = ?,`TextColor` = ?,`channelIds` = ?,`appId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainMenuModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getCellColor() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCellColor());
        }
        if (value.getScreenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImagePath());
        }
        if (value.getLinkedScreen() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLinkedScreen());
        }
        if (value.getValue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValue());
        }
        if (value.getMultiline() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMultiline());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTextColor());
        }
        if (value.getChannelIds() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getChannelIds());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAppId());
        }
        // The same id is bound twice, at 1 as the new value and at 12 as the row to find, so a
        // model with id 7 rewrites row 7 and keeps its key.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // AppID here and appId elsewhere name the same column, since SQLite column names are
        // case-insensitive.
        String _query = "DELETE FROM MainMenu WHERE ScreenId=? AND AppID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM MainMenu WHERE AppID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(MainMenuModel mainMenuModel) {
    // Without setTransactionSuccessful, endTransaction rolls the work back; an exception thrown by
    // the adapter skips that call and so undoes the insert.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMainMenuModel.insert(mainMenuModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(MainMenuModel mainMenuModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfMainMenuModel.handle(mainMenuModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(MainMenuModel mainMenuModel) {
    __db.beginTransaction();
    try {
      __updateAdapterOfMainMenuModel.handle(mainMenuModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecords(String screenId, String appId) {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null screenId is bound as NULL; since ScreenId = NULL is never true in SQL, such a call
      // deletes no rows and returns 0.
      if (screenId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, screenId);
      }
      _argIndex = 2;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, appId);
      }
      // executeUpdateDelete returns how many rows the DELETE removed, for example 2 when one
      // screen of one app had two rows.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRecords.release(_stmt);
    }
  }

  @Override
  public int deleteAppRecords(String appId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, appId);
      }
      // Counts rows removed across all of the app's screens.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppRecords.release(_stmt);
    }
  }

  @Override
  public List<MainMenuModel> getAll(String appId, String screenId) {
    final String _sql = "SELECT * FROM MainMenu WHERE appId = ? And ScreenId = ?";
    // Takes a pooled query sized for two arguments; the finally block releases it after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // As in the deletes, a null appId or screenId matches no rows and yields an empty list.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (screenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws here
      // rather than per row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfCellColor = _cursor.getColumnIndexOrThrow("CellColor");
      final int _cursorIndexOfScreenId = _cursor.getColumnIndexOrThrow("ScreenId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("ImagePath");
      final int _cursorIndexOfLinkedScreen = _cursor.getColumnIndexOrThrow("LinkedScreen");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Value");
      final int _cursorIndexOfMultiline = _cursor.getColumnIndexOrThrow("Multiline");
      final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("TextColor");
      final int _cursorIndexOfChannelIds = _cursor.getColumnIndexOrThrow("channelIds");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      // Sized from the row count; with no matching rows the loop never runs and an empty list, not
      // null, is returned.
      final List<MainMenuModel> _result = new ArrayList<MainMenuModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainMenuModel _item;
        _item = new MainMenuModel();
        final int _tmpId;
        // The id column is read as an int and every other column as a String, matching the setters
        // on MainMenuModel.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCellColor;
        _tmpCellColor = _cursor.getString(_cursorIndexOfCellColor);
        _item.setCellColor(_tmpCellColor);
        final String _tmpScreenId;
        _tmpScreenId = _cursor.getString(_cursorIndexOfScreenId);
        _item.setScreenId(_tmpScreenId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpImagePath;
        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        _item.setImagePath(_tmpImagePath);
        final String _tmpLinkedScreen;
        _tmpLinkedScreen = _cursor.getString(_cursorIndexOfLinkedScreen);
        _item.setLinkedScreen(_tmpLinkedScreen);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item.setValue(_tmpValue);
        final String _tmpMultiline;
        _tmpMultiline = _cursor.getString(_cursorIndexOfMultiline);
        _item.setMultiline(_tmpMultiline);
        final String _tmpTextColor;
        _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
        _item.setTextColor(_tmpTextColor);
        final String _tmpChannelIds;
        _tmpChannelIds = _cursor.getString(_cursorIndexOfChannelIds);
        _item.setChannelIds(_tmpChannelIds);
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even if
      // reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
