/*
 * Implements SocialMediaDao on a Room database by mapping SocialMediaModel objects to rows of the
 * SocialMedia table and back. The constructor creates the insert, delete and update adapters and
 * two shared delete statements, all bound to the same database. Each write method wraps its
 * statement in a transaction that rolls back if anything throws. getSocialMedia binds its two
 * keys, reads rows through a cursor and copies each column into a new model in the order the table
 * declares.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.SocialMediaModel;

import java.util.ArrayList;
import java.util.List;

public class SocialMediaDao_Impl implements SocialMediaDao {
  private final RoomDatabase __db;

  /**
   * Supplies the INSERT text and binds a model's ten fields; in this class only insert(model) uses
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSocialMediaModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSocialMediaModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSocialMediaModel;

  /**
   * Reusable compiled deletes; each call must pair acquire with release so the cached instance
   * stays available to later calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRecords;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAppRecords;

  public SocialMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialMediaModel = new EntityInsertionAdapter<SocialMediaModel>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored as NULL through nullif, so an unset id does not become a literal
        // key of 0. OR ABORT turns a constraint conflict into an exception rather than an
        // overwrite.
        return "INSERT OR ABORT INTO `SocialMedia`(`id`,`appId`,`screenId`,`SocialType`,`ImageUrl`,`Title`,`Url`,`HashTag`,`Image`,`Color`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialMediaModel value) {
        // Here appId comes before screenId (positions 2 and 3), the reverse of the SideMenu
        // layout; every index must match the column list in createQuery.
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getScreenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenId());
        }
        if (value.getSocialType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSocialType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getHashTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHashTag());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getColor());
        }
      }
    };
    this.__deletionAdapterOfSocialMediaModel = new EntityDeletionOrUpdateAdapter<SocialMediaModel>(__db) {
      @Override
      public String createQuery() {
        // Only the key is bound, so any model carrying the right id deletes the row whatever its
        // other fields hold.
        return "DELETE FROM `SocialMedia` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialMediaModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSocialMediaModel = new EntityDeletionOrUpdateAdapter<SocialMediaModel>(__db) {
      @Override
      public String createQuery() {
        // The key is bound at both index 1 (SET) and index 11 (WHERE) from the same getId(), so
        // the row is matched and keeps its id.
        return "UPDATE OR ABORT `SocialMedia` SET `id` = ?,`appId` = ?,`screenId` = ?,`SocialType` = ?,`ImageUrl` = ?,`Title` = ?,`Url` = ?,`HashTag` = ?,`Image` = ?,`Color` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialMediaModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getAppId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppId());
        }
        if (value.getScreenId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScreenId());
        }
        if (value.getSocialType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSocialType());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUrl());
        }
        if (value.getHashTag() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHashTag());
        }
        if (value.getImage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImage());
        }
        if (value.getColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getColor());
        }
        // For id 4, indexes 1 and 11 both get 4, and the nine other fields overwrite row 4.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // AppID and ScreenId match the appId and screenId columns because SQLite ignores case in
        // column names; ScreenId binds at index 1, AppID at 2.
        String _query = "DELETE FROM SocialMedia WHERE ScreenId=? AND AppID = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SocialMedia WHERE AppID = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(SocialMediaModel model) {
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction discards the
    // write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSocialMediaModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SocialMediaModel model) {
    __db.beginTransaction();
    try {
      // handle() binds the id and runs the DELETE inside the transaction opened above.
      __deletionAdapterOfSocialMediaModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SocialMediaModel model) {
    __db.beginTransaction();
    try {
      // Commits only if the UPDATE finishes; an OR ABORT conflict throws and the old row stays.
      __updateAdapterOfSocialMediaModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteRecords(String screenId, String appId) {
    // The statement is acquired outside the try and released in finally after endTransaction, so
    // it is returned even if execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecords.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Null binds SQL NULL, and since an equality test against NULL is never true, a null key
      // deletes nothing and 0 is returned.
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
      // Number of rows removed, for example 2 when two social links exist for this screen and app.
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
    // Same pattern with only the app key, so every SocialMedia row for that app is removed at
    // once.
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
  public List<SocialMediaModel> getSocialMedia(String appId, String screenId) {
    final String _sql = "SELECT * FROM SocialMedia WHERE ScreenId = ? AND AppID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound in query order: ScreenId first, then AppID.
    int _argIndex = 1;
    // Although appId is this method's first parameter, it must go to index 2; swapping the indexes
    // would bind each key to the wrong column and match no rows.
    if (screenId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, screenId);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // No explicit transaction is opened for the read; the finally block below always closes the
    // cursor and releases the query.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up once by column name, and getColumnIndexOrThrow fails fast if the
      // table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("appId");
      final int _cursorIndexOfScreenId = _cursor.getColumnIndexOrThrow("screenId");
      final int _cursorIndexOfSocialType = _cursor.getColumnIndexOrThrow("SocialType");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("ImageUrl");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("Title");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("Url");
      final int _cursorIndexOfHashTag = _cursor.getColumnIndexOrThrow("HashTag");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("Image");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("Color");
      // Sized to the row count, so an empty match gives an empty list and never null.
      final List<SocialMediaModel> _result = new ArrayList<SocialMediaModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SocialMediaModel _item;
        _item = new SocialMediaModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAppId;
        // getString returns null for NULL columns, so absent fields come back as null on the
        // model.
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        _item.setAppId(_tmpAppId);
        final String _tmpScreenId;
        _tmpScreenId = _cursor.getString(_cursorIndexOfScreenId);
        _item.setScreenId(_tmpScreenId);
        final String _tmpSocialType;
        _tmpSocialType = _cursor.getString(_cursorIndexOfSocialType);
        _item.setSocialType(_tmpSocialType);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.setImageUrl(_tmpImageUrl);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHashTag;
        _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
        _item.setHashTag(_tmpHashTag);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query object to Room; it must not be used after release.
      _statement.release();
    }
  }
}
