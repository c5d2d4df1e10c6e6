/*
 * Stores and reads preview records (template JSON, data content and timestamps) in a Room
 * database, keyed by an integer id and grouped by screen and app identifiers. The constructor
 * builds every insert, update and delete adapter and shared delete statement once, and the methods
 * reuse them. Each write runs in its own transaction that is marked successful only after the
 * statement returns, then ended in a finally block. Each read acquires a query, binds its
 * arguments, walks a cursor and releases both in a finally block. Single-value lookups return the
 * first matching row's column, or null when no row matches.
 */
package com.garrero.database.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.garrero.database.model.PreviewDataAndTemplateModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class PreviewDataAndTemplateDao_Impl implements PreviewDataAndTemplateDao {
    /**
     * Shared by every adapter, statement and query below; each transaction is begun and ended on
     * this object.
     */
    private final RoomDatabase db;

    /**
     * Compiles its INSERT once and binds all nine columns of a model for each call to insert.
     */
    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Reused compiled statement; each acquire must be paired with a release, as deleteRecords does
     * in its finally block.
     */
    private final SharedSQLiteStatement deleteRecordsStatement;

    private final SharedSQLiteStatement deleteAppRecordsStatement;

    public PreviewDataAndTemplateDao_Impl(RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<PreviewDataAndTemplateModel>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of an id of 0, so an unsaved model does not
                // store 0 as its id. OR ABORT makes a constraint conflict throw, and the caller's
                // transaction then ends without being marked successful.
                return "INSERT OR ABORT INTO `PreviewDataAndTemplateModel`(`id`,`ScreenId`,`TemplateId`,`TemplateJSON`,`DataContent`,`CreatedOn`,`ModifiedOn`,`AppID`,`dateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PreviewDataAndTemplateModel value) {
                // Placeholder positions 1 to 9 follow the column order in the INSERT text, so
                // adding or reordering a column means changing both together.
                stmt.bindLong(1, value.getId());
                // bindString rejects null, so each nullable string is bound as SQL NULL instead.
                if (value.getScreenId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScreenId());
                }
                if (value.getTemplateId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTemplateId());
                }
                if (value.getTemplateJSON() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTemplateJSON());
                }
                if (value.getDataContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDataContent());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreatedOn());
                }
                if (value.getModifiedOn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedOn());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppId());
                }
                if (value.getDateTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDateTime());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<PreviewDataAndTemplateModel>(db) {
            @Override
            public String createQuery() {
                // Matches on id alone, so the other fields of the passed model are ignored, and a
                // model whose id has no row deletes nothing without error.
                return "DELETE FROM `PreviewDataAndTemplateModel` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PreviewDataAndTemplateModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<PreviewDataAndTemplateModel>(db) {
            @Override
            public String createQuery() {
                // Every column is overwritten, including with NULL where the model's field is
                // null. id is set to the same value it is matched on, so it never changes.
                return "UPDATE OR ABORT `PreviewDataAndTemplateModel` SET `id` = ?,`ScreenId` = ?,`TemplateId` = ?,`TemplateJSON` = ?,`DataContent` = ?,`CreatedOn` = ?,`ModifiedOn` = ?,`AppID` = ?,`dateTime` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PreviewDataAndTemplateModel value) {
                stmt.bindLong(1, value.getId());
                if (value.getScreenId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getScreenId());
                }
                if (value.getTemplateId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTemplateId());
                }
                if (value.getTemplateJSON() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTemplateJSON());
                }
                if (value.getDataContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDataContent());
                }
                if (value.getCreatedOn() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getCreatedOn());
                }
                if (value.getModifiedOn() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getModifiedOn());
                }
                if (value.getAppId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAppId());
                }
                if (value.getDateTime() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDateTime());
                }
                // The tenth placeholder is the WHERE id, bound to the same id as position 1.
                stmt.bindLong(10, value.getId());
            }
        };
        this.deleteRecordsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes every row for one screen and app pair. SQL `=` never matches NULL, so a
                // null screenId or appId deletes nothing.
                String query = "DELETE FROM PreviewDataAndTemplateModel WHERE ScreenId=? AND AppID = ?";
                return query;
            }
        };
        this.deleteAppRecordsStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Removes all rows for one app, across every screen.
                String query = "DELETE FROM PreviewDataAndTemplateModel WHERE AppID = ?";
                return query;
            }
        };
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
     * back.
     */
    @Override
    public void insert(PreviewDataAndTemplateModel previewdatamodel) {
        db.beginTransaction();
        try {
            insertionAdapter.insert(previewdatamodel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete(PreviewDataAndTemplateModel previewdatamodel) {
        db.beginTransaction();
        try {
            deletionAdapter.handle(previewdatamodel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void update(PreviewDataAndTemplateModel previewdatamodel) {
        db.beginTransaction();
        try {
            updateAdapter.handle(previewdatamodel);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int deleteRecords(String screenId, String appId) {
        // The statement is acquired before the transaction starts. It is released in finally,
        // after the transaction ends, so it is returned even when binding or execution throws.
        final SupportSQLiteStatement stmt = deleteRecordsStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            if (screenId == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, screenId);
            }
            _argIndex = 2;
            if (appId == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, appId);
            }
            // Number of rows removed; 0 when no row matches.
            final int _result = stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            deleteRecordsStatement.release(stmt);
        }
    }

    @Override
    public int deleteAppRecords(String appId) {
        final SupportSQLiteStatement stmt = deleteAppRecordsStatement.acquire();
        db.beginTransaction();
        try {
            int _argIndex = 1;
            if (appId == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, appId);
            }
            final int _result = stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            deleteAppRecordsStatement.release(stmt);
        }
    }

    @Override
    public List<PreviewDataAndTemplateModel> getAll() {
        final String _sql = "SELECT * FROM PreviewDataAndTemplateModel";
        // No arguments to bind, so the argument count is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = db.query(_statement);
        try {
            // getColumnIndexOrThrow throws at once if the table lacks a column the model maps,
            // before any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfScreenId = _cursor.getColumnIndexOrThrow("ScreenId");
            final int _cursorIndexOfTemplateId = _cursor.getColumnIndexOrThrow("TemplateId");
            final int _cursorIndexOfTemplateJSON = _cursor.getColumnIndexOrThrow("TemplateJSON");
            final int _cursorIndexOfDataContent = _cursor.getColumnIndexOrThrow("DataContent");
            final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("CreatedOn");
            final int _cursorIndexOfModifiedOn = _cursor.getColumnIndexOrThrow("ModifiedOn");
            final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("AppID");
            final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
            // The list is sized from the row count; an empty table yields an empty list, not null.
            final List<PreviewDataAndTemplateModel> _result = new ArrayList<PreviewDataAndTemplateModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final PreviewDataAndTemplateModel _item;
                _item = new PreviewDataAndTemplateModel();
                // id is read with getInt, so only int-range ids round-trip into the model.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setScreenId(_cursor.getString(_cursorIndexOfScreenId));
                _item.setTemplateId(_cursor.getString(_cursorIndexOfTemplateId));
                _item.setTemplateJSON(_cursor.getString(_cursorIndexOfTemplateJSON));
                _item.setDataContent(_cursor.getString(_cursorIndexOfDataContent));
                _item.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
                _item.setModifiedOn(_cursor.getString(_cursorIndexOfModifiedOn));
                _item.setAppId(_cursor.getString(_cursorIndexOfAppId));
                _item.setDateTime(_cursor.getString(_cursorIndexOfDateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public String getTemplateJson(String appId, String screenId) {
        final String _sql = "SELECT TemplateJSON FROM PreviewDataAndTemplateModel WHERE ScreenId = ? AND AppID = ?";
        // 2 is the number of placeholders bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // screenId is bound first to match the SQL, even though the method takes appId first.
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
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            // Only the first row is read. With no ORDER BY, which row comes first is unspecified
            // when several rows share the pair. A NULL TemplateJSON also returns null,
            // indistinguishable from no match.
            if (_cursor.moveToFirst()) {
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

    /**
     * Same lookup and argument order as getTemplateJson, but returns the DataContent column.
     */
    @Override
    public String getDataJson(String appId, String screenId) {
        final String _sql = "SELECT DataContent FROM PreviewDataAndTemplateModel WHERE ScreenId = ? AND AppID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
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
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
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
    public String getDateAndTime(String appId) {
        // Filters by app only, so with several screens per app this returns the dateTime of
        // whichever matching row the cursor yields first.
        final String _sql = "SELECT dateTime FROM PreviewDataAndTemplateModel WHERE AppID = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (appId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, appId);
        }
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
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
    public String getTemplatId(String screenId, String appId) {
        // SQLite column names are case-insensitive, so appId here matches the AppID column.
        final String _sql = "SELECT TemplateId FROM PreviewDataAndTemplateModel WHERE ScreenId = ? AND appId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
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
        final Cursor _cursor = db.query(_statement);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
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
