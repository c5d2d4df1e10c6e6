/*
 * Implements the PreviewResourceDao operations on a Room database, mapping ResourceModel objects
 * to rows of the PreviewResource table and back. The constructor builds three entity adapters
 * (insert, delete by id, full-row update by id) and one reusable delete-by-app statement, all
 * bound to the same RoomDatabase. Each write runs inside a transaction on that database. Each read
 * acquires a RoomSQLiteQuery, binds its arguments, walks a Cursor and releases both in a finally
 * block. Null strings are bound as SQL NULL throughout.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.ResourceModel;

import java.util.ArrayList;
import java.util.List;

public class PreviewResourceDao_Impl implements PreviewResourceDao {
  /**
   * The single database that every adapter, shared statement and query in this class runs against,
   * and that owns the transactions the write methods open.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfResourceModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResourceModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResourceModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteResource;

  public PreviewResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceModel = new EntityInsertionAdapter<ResourceModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a model with getId() 0 is stored without an
        // explicit id rather than with id 0, while a model with id 7 is inserted as 7. OR ABORT
        // makes a constraint violation fail the statement with an exception.
        return "INSERT OR ABORT INTO `PreviewResource`(`id`,`ResourceId`,`AppId`,`Name`,`ResourceType`,`ResourceUrl`,`EnvironmentId`,`Data`,`ModifiedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
        // Parameter positions 1 to 9 must follow the column order in the INSERT text above. The id
        // is bound as a long here, while the read methods read it back with getInt.
        stmt.bindLong(1, value.getId());
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourceType());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceUrl());
        }
        if (value.getEnvironmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnvironmentId());
        }
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
        if (value.getModifiedOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedOn());
        }
      }
    };
    this.__deletionAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the other fields of the passed model play no part in choosing
        // the row.
        return "DELETE FROM `PreviewResource` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfResourceModel = new EntityDeletionOrUpdateAdapter<ResourceModel>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice, in SET id = ? (position 1) and in WHERE id = ? (position 10). Both
        // are bound from the same getId(), so the row keeps its key and only the other eight
        // columns are rewritten.
        return "UPDATE OR ABORT `PreviewResource` SET `id` = ?,`ResourceId` = ?,`AppId` = ?,`Name` = ?,`ResourceType` = ?,`ResourceUrl` = ?,`EnvironmentId` = ?,`Data` = ?,`ModifiedOn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResourceModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getResourceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getResourceId());
        }
        if (value.getAppId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppId());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getResourceType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResourceType());
        }
        if (value.getResourceUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResourceUrl());
        }
        if (value.getEnvironmentId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnvironmentId());
        }
        if (value.getData() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getData());
        }
        if (value.getModifiedOn() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getModifiedOn());
        }
        // Position 10 is the WHERE key. If no row has this id, the update changes nothing and does
        // not insert a row.
        stmt.bindLong(10, value.getId());
      }
    };
    // A single compiled DELETE that is reused across calls. deleteResource must pair each acquire
    // with a release. SQLite matches column names case-insensitively, so AppID here names the
    // AppId column.
    this.__preparedStmtOfDeleteResource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM PreviewResource WHERE AppID = ?";
      }
    };
  }

  @Override
  public void insert(ResourceModel model) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls
    // back instead of committing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResourceModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResourceModel model) {
    __db.beginTransaction();
    try {
      // handle binds the model's id and runs the DELETE. A missing row just affects zero rows, and
      // no exception is raised.
      __deletionAdapterOfResourceModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResourceModel model) {
    __db.beginTransaction();
    try {
      // Follows the same transaction pattern as insert. An update that matches no id leaves the
      // table unchanged.
      __updateAdapterOfResourceModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteResource(String appId) {
    // acquire hands out the shared statement. It is released only in the finally block below,
    // after endTransaction, so it stays valid for the whole transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteResource.acquire();
    int _argIndex = 1;
    // A null appId binds NULL. Because AppID = NULL is never true in SQL, no rows are deleted and
    // 0 is returned.
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed; for example, it returns 3 when three resources share
      // the app id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteResource.release(_stmt);
    }
  }

  @Override
  public List<ResourceModel> getAll(String appid) {
    // A null appid binds NULL and matches no row, so the result is an empty list.
    final String _sql = "SELECT * FROM PreviewResource Where AppId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appid);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow throws if
      // the table lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("ResourceId");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("AppId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfResourceType = _cursor.getColumnIndexOrThrow("ResourceType");
      final int _cursorIndexOfResourceUrl = _cursor.getColumnIndexOrThrow("ResourceUrl");
      final int _cursorIndexOfEnvironmentId = _cursor.getColumnIndexOrThrow("EnvironmentId");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("Data");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
      // The list is presized to the row count. An empty result gives an empty list, never null.
      final List<ResourceModel> _result = new ArrayList<ResourceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceModel _item;
        _item = new ResourceModel();
        // The id is read with getInt, so a stored value beyond the int range would not survive
        // this read.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setResourceId(_cursor.getString(_cursorIndexOfResourceId));
        _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setResourceType(_cursor.getString(_cursorIndexOfResourceType));
        _item.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
        _item.setEnvironmentId(_cursor.getString(_cursorIndexOfEnvironmentId));
        _item.setData(_cursor.getString(_cursorIndexOfData));
        _item.setModifiedOn(_cursor.getString(_cursorIndexOfModifiedOn));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws. After release,
      // _statement goes back to Room's shared pool and must not be touched.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getImageData(String imageName, String appId) {
    // Both the name and the app id must match. With several matching rows, only the Data of the
    // first row the cursor yields is returned, since the query has no ORDER BY.
    final String _sql = "SELECT Data FROM PreviewResource WHERE Name = ? And AppId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (imageName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageName);
    }
    _argIndex = 2;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      // Returns null when no row matches. A matching row whose Data column is NULL also yields
      // null, so callers cannot tell these two cases apart.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ResourceModel> getSingleRecord(String resource_id) {
    // ResourceId is not assumed unique here. Every matching row is returned, and the list may be
    // empty.
    final String _sql = "SELECT * FROM PreviewResource WHERE ResourceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resource_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resource_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("ResourceId");
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("AppId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("Name");
      final int _cursorIndexOfResourceType = _cursor.getColumnIndexOrThrow("ResourceType");
      final int _cursorIndexOfResourceUrl = _cursor.getColumnIndexOrThrow("ResourceUrl");
      final int _cursorIndexOfEnvironmentId = _cursor.getColumnIndexOrThrow("EnvironmentId");
      final int _cursorIndexOfData = _cursor.getColumnIndexOrThrow("Data");
      final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
      final List<ResourceModel> _result = new ArrayList<ResourceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResourceModel _item;
        _item = new ResourceModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setResourceId(_cursor.getString(_cursorIndexOfResourceId));
        _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setResourceType(_cursor.getString(_cursorIndexOfResourceType));
        _item.setResourceUrl(_cursor.getString(_cursorIndexOfResourceUrl));
        _item.setEnvironmentId(_cursor.getString(_cursorIndexOfEnvironmentId));
        _item.setData(_cursor.getString(_cursorIndexOfData));
        _item.setModifiedOn(_cursor.getString(_cursorIndexOfModifiedOn));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getResourceData(String resource_id) {
    // Gives the Data of the first row matching the resource id, or null, with the same ambiguity
    // as getImageData.
    final String _sql = "SELECT Data FROM PreviewResource WHERE ResourceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (resource_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, resource_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
