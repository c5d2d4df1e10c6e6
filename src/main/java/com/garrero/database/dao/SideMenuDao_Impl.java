/*
 * Implements SideMenuDao on a Room database by mapping SideMenuModel objects to rows of the
 * SideMenu table and back. The constructor builds one adapter or shared statement for each write
 * query, all on the same database. The public methods reuse these, and each write runs in its own
 * transaction that commits only if the statement finishes without throwing. Binding turns each
 * nullable string field into NULL or a string, in the column order of its SQL text, and the read
 * path walks a cursor to rebuild models in that same field layout.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.SideMenuModel;

import java.util.ArrayList;
import java.util.List;

public class SideMenuDao_Impl implements SideMenuDao {
  /**
   * Database that every adapter and shared statement below is created on; all transactions in this
   * class are opened and closed on it.
   */
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT text and fills its placeholders from a model; in this class only
   * insert(model) uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSideMenuModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSideMenuModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSideMenuModel;

  /**
   * Compiled delete statements that are reused across calls; each use must acquire and later
   * release them so the cached instance can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppRecords;

  public SideMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSideMenuModel = new EntityInsertionAdapter<SideMenuModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL, so a model whose id was never set does not store
        // a literal key of 0. OR ABORT makes a constraint conflict throw instead of replacing an
        // existing row.
        return "INSERT OR ABORT INTO `SideMenu`(`id`,`ScreenId`,`Title`,`ImagePath`,`LinkedScreen`,`Value`,`Multiline`,`TextColor`,`channelIds`,`appId`,`CellColor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SideMenuModel value) {
        // Indexes 1 to 11 follow the column list in createQuery exactly, so adding a column shifts
        // every later index. Each string field binds NULL when it is null: a model with no
        // TextColor writes NULL at position 8.
        stmt.bindLong(1, value.getId());
        if (value.getScreenId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getLinkedScreen() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkedScreen());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getMultiline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMultiline());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        if (value.getChannelIds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChannelIds());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppId());
        }
        if (value.getCellColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCellColor());
        }
      }
    };
    this.__deletionAdapterOfSideMenuModel = new EntityDeletionOrUpdateAdapter<SideMenuModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row, so the passed model's other fields are ignored; an id that
        // matches no row deletes nothing.
        return "DELETE FROM `SideMenu` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SideMenuModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSideMenuModel = new EntityDeletionOrUpdateAdapter<SideMenuModel>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, in SET at index 1 and in WHERE at index 12. Both take getId(), so
        // the row is found by its current key and keeps that key.
        return "UPDATE OR ABORT `SideMenu` SET `id` = ?,`ScreenId` = ?,`Title` = ?,`ImagePath` = ?,`LinkedScreen` = ?,`Value` = ?,`Multiline` = ?,`TextColor` = ?,`channelIds` = ?,`appId` = ?,`CellColor` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SideMenuModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getScreenId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScreenId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getLinkedScreen() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLinkedScreen());
        }
        if (value.getValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getValue());
        }
        if (value.getMultiline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMultiline());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        if (value.getChannelIds() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getChannelIds());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAppId());
        }
        if (value.getCellColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCellColor());
        }
        // For a model with id 7, indexes 1 and 12 both receive 7, so row 7 is overwritten in place
        // with the other ten fields.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names ignore case, so AppID matches the appId column. The arguments bind
        // by position: ScreenId at 1, AppID at 2.
        String _query = "DELETE FROM SideMenu WHERE ScreenId=? AND AppID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SideMenu WHERE AppID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SideMenuModel model) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // insert back, so no partial row is left.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSideMenuModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SideMenuModel model) {
    __db.beginTransaction();
    try {
      // handle() binds the model's id and runs the DELETE inside the transaction opened above.
      __deletionAdapterOfSideMenuModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SideMenuModel model) {
    __db.beginTransaction();
    try {
      // Same commit-or-roll-back pattern as insert; an OR ABORT conflict throws and leaves the row
      // unchanged.
      __updateAdapterOfSideMenuModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecords(String screenId, String appId) {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it is returned even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds SQL NULL. Because a comparison with NULL is never true, a null
      // screenId or appId matches no rows and the method returns 0.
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
      // Row count removed: 3 when three menu entries share this screen and app.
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
    // Same acquire, bind, run and release order as deleteRecords, with only the app key bound.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (appId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, appId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppRecords.release(_stmt);
    }
  }

  @Override
  public List<SideMenuModel> getAll(String appId,String screenId ) {

    // Placeholders bind in query order, appId at 1 and ScreenId at 2, which matches this method's
    // parameter order; deleteRecords takes screenId first instead.
    final String _sql = "SELECT * FROM SideMenu WHERE appId = ? And ScreenId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }  int _argIndex2 = 2;
    if (screenId == null) {
      _statement.bindNull(_argIndex2);
    } else {
      _statement.bindString(_argIndex2, screenId);
    }

    // The read opens no explicit transaction, and the cursor must be closed and the query released
    // in finally however mapping ends.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name rather than per row, and a missing column
      // throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfScreenId = _cursor.getColumnIndexOrThrow("ScreenId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("ImagePath");
      final int _cursorIndexOfLinkedScreen = _cursor.getColumnIndexOrThrow("LinkedScreen");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("Value");
      final int _cursorIndexOfMultiline = _cursor.getColumnIndexOrThrow("Multiline");
      final int _cursorIndexOfTextColor = _cursor.getColumnIndexOrThrow("TextColor");
      final int _cursorIndexOfChannelIds = _cursor.getColumnIndexOrThrow("channelIds");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfCellColor = _cursor.getColumnIndexOrThrow("CellColor");
      // Sized to the row count. When nothing matches, the loop never runs and an empty list is
      // returned, never null.
      final List<SideMenuModel> _result = new ArrayList<SideMenuModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SideMenuModel _item;
        _item = new SideMenuModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpScreenId;
        // getString gives null for a NULL column, so string fields that were stored as null come
        // back as null.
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
        final String _tmpCellColor;
        _tmpCellColor = _cursor.getString(_cursorIndexOfCellColor);
        _item.setCellColor(_tmpCellColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool, so it must not be touched after this
      // point.
      _statement.release();
    }
  }
}
