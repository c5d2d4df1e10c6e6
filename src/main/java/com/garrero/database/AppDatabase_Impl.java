/*
 * Implements AppDatabase on top of Room's open-helper machinery for six tables: searchHistory,
 * PreviewResource, PreviewDataAndTemplateModel, MainMenu, SideMenu and SocialMedia.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create, drop and validate those
 * tables and record an identity hash, then hands it to the configured SQLite helper factory.
 * createInvalidationTracker names the same six tables so change notifications cover them. Each DAO
 * getter builds its implementation on first call and returns that one instance afterwards. Table
 * names, column lists, schema version 2 and the identity hash must agree across createAllTables,
 * validateMigration and the tracker, or opening, migrating or observing the database can fail.
 */
package com.garrero.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.garrero.database.dao.MainMenuDao;
import com.garrero.database.dao.MainMenuDao_Impl;
import com.garrero.database.dao.PreviewDataAndTemplateDao;
import com.garrero.database.dao.PreviewDataAndTemplateDao_Impl;
import com.garrero.database.dao.PreviewResourceDao;
import com.garrero.database.dao.PreviewResourceDao_Impl;
import com.garrero.database.dao.SearchDao;
import com.garrero.database.dao.SearchDao_Impl;
import com.garrero.database.dao.SideMenuDao;
import com.garrero.database.dao.SideMenuDao_Impl;
import com.garrero.database.dao.SocialMediaDao;
import com.garrero.database.dao.SocialMediaDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Null until searchDao() first runs; volatile so the unlocked null check in the getter sees a
  // fully built instance written by another thread. The five fields below follow the same rule,
  // each filled only by its own getter.
  private volatile SearchDao _searchDao;

  private volatile PreviewResourceDao _previewResourceDao;

  private volatile PreviewDataAndTemplateDao _previewDataAndTemplateDao;

  private volatile MainMenuDao _mainMenuDao;

  private volatile SideMenuDao _sideMenuDao;

  private volatile SocialMediaDao _socialMediaDao;

  // Builds the helper that opens the database file; the RoomOpenHelper callback inside decides,
  // from the stored version and identity hash, whether to create the tables, migrate and validate
  // them, or reject the file.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to Delegate is the schema version and must equal the version in AppDatabase's
    // @Database annotation; RoomOpenHelper compares it with the file's stored version to choose
    // between creating and upgrading. The hash passed after the delegate must equal the one
    // written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // Runs only on a brand-new file: creates every entity table, then room_master_table holding
      // the identity hash that later opens check against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT ids are never reused after deletes; every other column is nullable TEXT,
        // including date, so any ordering by date is ordering of text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `searchKeyword` TEXT, `previewCode` TEXT, `appTitle` TEXT, `createdBy` TEXT, `appUrl` TEXT, `searchType` TEXT, `date` TEXT, `appId` TEXT, `applicationName` TEXT, `creatorName` TEXT, `appLogoUrl` TEXT, `appIosName` TEXT)");
        // Column names are compared case-sensitively by validateMigration, so AppId here and appId
        // in searchHistory are distinct spellings that must match the column maps below exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewResource` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ResourceId` TEXT, `AppId` TEXT, `Name` TEXT, `ResourceType` TEXT, `ResourceUrl` TEXT, `EnvironmentId` TEXT, `Data` TEXT, `ModifiedOn` TEXT)");
        // The app column here is spelled AppID, unlike AppId in PreviewResource and appId
        // elsewhere; validation compares those spellings exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PreviewDataAndTemplateModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ScreenId` TEXT, `TemplateId` TEXT, `TemplateJSON` TEXT, `DataContent` TEXT, `CreatedOn` TEXT, `ModifiedOn` TEXT, `AppID` TEXT, `dateTime` TEXT)");
        // MainMenu and SideMenu hold the same eleven column names in a different order; order does
        // not matter to validation, which keys columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MainMenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CellColor` TEXT, `ScreenId` TEXT, `Title` TEXT, `ImagePath` TEXT, `LinkedScreen` TEXT, `Value` TEXT, `Multiline` TEXT, `TextColor` TEXT, `channelIds` TEXT, `appId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SideMenu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ScreenId` TEXT, `Title` TEXT, `ImagePath` TEXT, `LinkedScreen` TEXT, `Value` TEXT, `Multiline` TEXT, `TextColor` TEXT, `channelIds` TEXT, `appId` TEXT, `CellColor` TEXT)");
        // screenId is lowerCamel here, while the other tables use ScreenId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialMedia` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `appId` TEXT, `screenId` TEXT, `SocialType` TEXT, `ImageUrl` TEXT, `Title` TEXT, `Url` TEXT, `HashTag` TEXT, `Image` TEXT, `Color` TEXT)");
        // room_master_table is not an entity table: dropAllTables leaves it in place, so it
        // survives a destructive rebuild.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed primary key keeps a single row, so recreating tables
        // after dropAllTables overwrites the stored hash instead of failing on a duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"1d80b9e8be29ac9a77e97c7bc0cb59a2\")");
      }

      // Used when no migration path exists and destructive fallback is allowed: the six entity
      // tables are dropped and createAllTables rebuilds them, so all their rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drop order is free because validateMigration expects no foreign keys on any table.
        _db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
        _db.execSQL("DROP TABLE IF EXISTS `PreviewResource`");
        _db.execSQL("DROP TABLE IF EXISTS `PreviewDataAndTemplateModel`");
        _db.execSQL("DROP TABLE IF EXISTS `MainMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `SideMenu`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialMedia`");
      }

      // Called once, after the tables are first created, and passes the database to each
      // registered callback in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added on the builder, and then the loop is
        // skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored in the RoomDatabase before change tracking is prepared and
        // before callbacks run, so both see this connection.
        mDatabase = _db;
        // Prepares table-change tracking on this connection; done before the callbacks so tracking
        // is ready when they receive the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: rebuilds, table by table, the shape createAllTables would produce
      // and compares it with what the file contains. The first mismatch throws
      // IllegalStateException showing both shapes, so a migration that drops, renames, retypes or
      // changes nullability of a column stops the open instead of leaving a schema the DAOs cannot
      // query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // 13 is the column count and only a sizing hint for the map, not a limit.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(13);
        // Arguments are name, declared type, not-null flag and primary-key position: id is NOT
        // NULL and key column 1, while the other columns are nullable with position 0, meaning
        // outside the key, matching the CREATE statement.
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSearchHistory.put("searchKeyword", new TableInfo.Column("searchKeyword", "TEXT", false, 0));
        _columnsSearchHistory.put("previewCode", new TableInfo.Column("previewCode", "TEXT", false, 0));
        _columnsSearchHistory.put("appTitle", new TableInfo.Column("appTitle", "TEXT", false, 0));
        _columnsSearchHistory.put("createdBy", new TableInfo.Column("createdBy", "TEXT", false, 0));
        _columnsSearchHistory.put("appUrl", new TableInfo.Column("appUrl", "TEXT", false, 0));
        _columnsSearchHistory.put("searchType", new TableInfo.Column("searchType", "TEXT", false, 0));
        _columnsSearchHistory.put("date", new TableInfo.Column("date", "TEXT", false, 0));
        _columnsSearchHistory.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsSearchHistory.put("applicationName", new TableInfo.Column("applicationName", "TEXT", false, 0));
        _columnsSearchHistory.put("creatorName", new TableInfo.Column("creatorName", "TEXT", false, 0));
        _columnsSearchHistory.put("appLogoUrl", new TableInfo.Column("appLogoUrl", "TEXT", false, 0));
        _columnsSearchHistory.put("appIosName", new TableInfo.Column("appIosName", "TEXT", false, 0));
        // Empty sets: the table is expected to carry no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchHistory = new TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "searchHistory");
        // equals compares the name, the column map by name and the key and index sets, so any
        // difference in one of them counts as a mismatch.
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          // The message names the entity class and prints expected and found shapes side by side.
          throw new IllegalStateException("Migration didn't properly handle searchHistory(com.garrero.database.model.SearchHistoryModel).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // Same check for PreviewResource: 9 columns, id plus eight nullable TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsPreviewResource = new HashMap<String, TableInfo.Column>(9);
        _columnsPreviewResource.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPreviewResource.put("ResourceId", new TableInfo.Column("ResourceId", "TEXT", false, 0));
        _columnsPreviewResource.put("AppId", new TableInfo.Column("AppId", "TEXT", false, 0));
        _columnsPreviewResource.put("Name", new TableInfo.Column("Name", "TEXT", false, 0));
        _columnsPreviewResource.put("ResourceType", new TableInfo.Column("ResourceType", "TEXT", false, 0));
        _columnsPreviewResource.put("ResourceUrl", new TableInfo.Column("ResourceUrl", "TEXT", false, 0));
        _columnsPreviewResource.put("EnvironmentId", new TableInfo.Column("EnvironmentId", "TEXT", false, 0));
        _columnsPreviewResource.put("Data", new TableInfo.Column("Data", "TEXT", false, 0));
        _columnsPreviewResource.put("ModifiedOn", new TableInfo.Column("ModifiedOn", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreviewResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreviewResource = new TableInfo("PreviewResource", _columnsPreviewResource, _foreignKeysPreviewResource, _indicesPreviewResource);
        final TableInfo _existingPreviewResource = TableInfo.read(_db, "PreviewResource");
        if (! _infoPreviewResource.equals(_existingPreviewResource)) {
          throw new IllegalStateException("Migration didn't properly handle PreviewResource(com.garrero.database.model.ResourceModel).\n"
                  + " Expected:\n" + _infoPreviewResource + "\n"
                  + " Found:\n" + _existingPreviewResource);
        }
        // Same check for PreviewDataAndTemplateModel: 9 columns, including the AppID spelling.
        final HashMap<String, TableInfo.Column> _columnsPreviewDataAndTemplateModel = new HashMap<String, TableInfo.Column>(9);
        _columnsPreviewDataAndTemplateModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPreviewDataAndTemplateModel.put("ScreenId", new TableInfo.Column("ScreenId", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("TemplateId", new TableInfo.Column("TemplateId", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("TemplateJSON", new TableInfo.Column("TemplateJSON", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("DataContent", new TableInfo.Column("DataContent", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("ModifiedOn", new TableInfo.Column("ModifiedOn", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("AppID", new TableInfo.Column("AppID", "TEXT", false, 0));
        _columnsPreviewDataAndTemplateModel.put("dateTime", new TableInfo.Column("dateTime", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreviewDataAndTemplateModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreviewDataAndTemplateModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreviewDataAndTemplateModel = new TableInfo("PreviewDataAndTemplateModel", _columnsPreviewDataAndTemplateModel, _foreignKeysPreviewDataAndTemplateModel, _indicesPreviewDataAndTemplateModel);
        final TableInfo _existingPreviewDataAndTemplateModel = TableInfo.read(_db, "PreviewDataAndTemplateModel");
        if (! _infoPreviewDataAndTemplateModel.equals(_existingPreviewDataAndTemplateModel)) {
          throw new IllegalStateException("Migration didn't properly handle PreviewDataAndTemplateModel(com.garrero.database.model.PreviewDataAndTemplateModel).\n"
                  + " Expected:\n" + _infoPreviewDataAndTemplateModel + "\n"
                  + " Found:\n" + _existingPreviewDataAndTemplateModel);
        }
        // Same check for MainMenu: 11 columns.
        final HashMap<String, TableInfo.Column> _columnsMainMenu = new HashMap<String, TableInfo.Column>(11);
        _columnsMainMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMainMenu.put("CellColor", new TableInfo.Column("CellColor", "TEXT", false, 0));
        _columnsMainMenu.put("ScreenId", new TableInfo.Column("ScreenId", "TEXT", false, 0));
        _columnsMainMenu.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsMainMenu.put("ImagePath", new TableInfo.Column("ImagePath", "TEXT", false, 0));
        _columnsMainMenu.put("LinkedScreen", new TableInfo.Column("LinkedScreen", "TEXT", false, 0));
        _columnsMainMenu.put("Value", new TableInfo.Column("Value", "TEXT", false, 0));
        _columnsMainMenu.put("Multiline", new TableInfo.Column("Multiline", "TEXT", false, 0));
        _columnsMainMenu.put("TextColor", new TableInfo.Column("TextColor", "TEXT", false, 0));
        _columnsMainMenu.put("channelIds", new TableInfo.Column("channelIds", "TEXT", false, 0));
        _columnsMainMenu.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainMenu = new TableInfo("MainMenu", _columnsMainMenu, _foreignKeysMainMenu, _indicesMainMenu);
        final TableInfo _existingMainMenu = TableInfo.read(_db, "MainMenu");
        if (! _infoMainMenu.equals(_existingMainMenu)) {
          throw new IllegalStateException("Migration didn't properly handle MainMenu(com.garrero.database.model.MainMenuModel).\n"
                  + " Expected:\n" + _infoMainMenu + "\n"
                  + " Found:\n" + _existingMainMenu);
        }
        // Same check for SideMenu: the same 11 names as MainMenu in a different order, which the
        // name-keyed map ignores.
        final HashMap<String, TableInfo.Column> _columnsSideMenu = new HashMap<String, TableInfo.Column>(11);
        _columnsSideMenu.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSideMenu.put("ScreenId", new TableInfo.Column("ScreenId", "TEXT", false, 0));
        _columnsSideMenu.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsSideMenu.put("ImagePath", new TableInfo.Column("ImagePath", "TEXT", false, 0));
        _columnsSideMenu.put("LinkedScreen", new TableInfo.Column("LinkedScreen", "TEXT", false, 0));
        _columnsSideMenu.put("Value", new TableInfo.Column("Value", "TEXT", false, 0));
        _columnsSideMenu.put("Multiline", new TableInfo.Column("Multiline", "TEXT", false, 0));
        _columnsSideMenu.put("TextColor", new TableInfo.Column("TextColor", "TEXT", false, 0));
        _columnsSideMenu.put("channelIds", new TableInfo.Column("channelIds", "TEXT", false, 0));
        _columnsSideMenu.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsSideMenu.put("CellColor", new TableInfo.Column("CellColor", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSideMenu = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSideMenu = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSideMenu = new TableInfo("SideMenu", _columnsSideMenu, _foreignKeysSideMenu, _indicesSideMenu);
        final TableInfo _existingSideMenu = TableInfo.read(_db, "SideMenu");
        if (! _infoSideMenu.equals(_existingSideMenu)) {
          throw new IllegalStateException("Migration didn't properly handle SideMenu(com.garrero.database.model.SideMenuModel).\n"
                  + " Expected:\n" + _infoSideMenu + "\n"
                  + " Found:\n" + _existingSideMenu);
        }
        // Same check for SocialMedia: 10 columns, with lowerCamel appId and screenId.
        final HashMap<String, TableInfo.Column> _columnsSocialMedia = new HashMap<String, TableInfo.Column>(10);
        _columnsSocialMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSocialMedia.put("appId", new TableInfo.Column("appId", "TEXT", false, 0));
        _columnsSocialMedia.put("screenId", new TableInfo.Column("screenId", "TEXT", false, 0));
        _columnsSocialMedia.put("SocialType", new TableInfo.Column("SocialType", "TEXT", false, 0));
        _columnsSocialMedia.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0));
        _columnsSocialMedia.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        _columnsSocialMedia.put("Url", new TableInfo.Column("Url", "TEXT", false, 0));
        _columnsSocialMedia.put("HashTag", new TableInfo.Column("HashTag", "TEXT", false, 0));
        _columnsSocialMedia.put("Image", new TableInfo.Column("Image", "TEXT", false, 0));
        _columnsSocialMedia.put("Color", new TableInfo.Column("Color", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMedia = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMedia = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMedia = new TableInfo("SocialMedia", _columnsSocialMedia, _foreignKeysSocialMedia, _indicesSocialMedia);
        final TableInfo _existingSocialMedia = TableInfo.read(_db, "SocialMedia");
        if (! _infoSocialMedia.equals(_existingSocialMedia)) {
          throw new IllegalStateException("Migration didn't properly handle SocialMedia(com.garrero.database.model.SocialMediaModel).\n"
                  + " Expected:\n" + _infoSocialMedia + "\n"
                  + " Found:\n" + _existingSocialMedia);
        }
      }
    }, "1d80b9e8be29ac9a77e97c7bc0cb59a2");
    // Only the name and this callback are set; with the default framework helper a null name opens
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the concrete helper is chosen there;
    // the file itself is opened when a database is first requested from the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are reported to observers; an observer asking for a table not
  // named here is rejected, so the list must track the entity tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "searchHistory","PreviewResource","PreviewDataAndTemplateModel","MainMenu","SideMenu","SocialMedia");
  }

  // Double-checked creation: the first read skips the lock; if null, the lock on this database is
  // taken and the field checked again, so racing threads still get one SearchDao_Impl, and every
  // later call returns it.
  @Override
  public SearchDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          _searchDao = new SearchDao_Impl(this);
        }
        return _searchDao;
      }
    }
  }

  // Same pattern as searchDao(); all six getters lock this same object, so creating one DAO
  // briefly blocks creating another.
  @Override
  public PreviewResourceDao previewResourceDao() {
    if (_previewResourceDao != null) {
      return _previewResourceDao;
    } else {
      synchronized(this) {
        if(_previewResourceDao == null) {
          _previewResourceDao = new PreviewResourceDao_Impl(this);
        }
        return _previewResourceDao;
      }
    }
  }

  @Override
  public PreviewDataAndTemplateDao previewDataAndTemplateDao() {
    if (_previewDataAndTemplateDao != null) {
      return _previewDataAndTemplateDao;
    } else {
      synchronized(this) {
        if(_previewDataAndTemplateDao == null) {
          // The implementation receives this database instance, as every DAO built here does.
          _previewDataAndTemplateDao = new PreviewDataAndTemplateDao_Impl(this);
        }
        return _previewDataAndTemplateDao;
      }
    }
  }

  @Override
  public MainMenuDao mainMenuDao() {
    if (_mainMenuDao != null) {
      return _mainMenuDao;
    } else {
      synchronized(this) {
        if(_mainMenuDao == null) {
          _mainMenuDao = new MainMenuDao_Impl(this);
        }
        return _mainMenuDao;
      }
    }
  }

  @Override
  public SideMenuDao sideMenuDao() {
    if (_sideMenuDao != null) {
      return _sideMenuDao;
    } else {
      synchronized(this) {
        if(_sideMenuDao == null) {
          _sideMenuDao = new SideMenuDao_Impl(this);
        }
        return _sideMenuDao;
      }
    }
  }

  @Override
  public SocialMediaDao socialMediaDao() {
    if (_socialMediaDao != null) {
      return _socialMediaDao;
    } else {
      synchronized(this) {
        if(_socialMediaDao == null) {
          // Once set, the field is never reset here, so the same SocialMediaDao lives as long as
          // this database object.
          _socialMediaDao = new SocialMediaDao_Impl(this);
        }
        return _socialMediaDao;
      }
    }
  }
}
