/*
 * Declares the Room database for the app: six entity classes, schema version 2, and one abstract
 * accessor per DAO, which AppDatabase_Impl supplies.
 */
package com.garrero.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.garrero.database.dao.MainMenuDao;
import com.garrero.database.dao.PreviewDataAndTemplateDao;
import com.garrero.database.dao.PreviewResourceDao;
import com.garrero.database.dao.SearchDao;
import com.garrero.database.dao.SideMenuDao;
import com.garrero.database.dao.SocialMediaDao;
import com.garrero.database.model.MainMenuModel;
import com.garrero.database.model.PreviewDataAndTemplateModel;
import com.garrero.database.model.ResourceModel;
import com.garrero.database.model.SearchHistoryModel;
import com.garrero.database.model.SideMenuModel;
import com.garrero.database.model.SocialMediaModel;

/**
 * Raising the version needs a matching migration or destructive fallback on the builder;
 * exportSchema = false means no schema file is written.
 */
@Database(entities = {SearchHistoryModel.class, ResourceModel.class
        , PreviewDataAndTemplateModel.class, MainMenuModel.class, SideMenuModel.class, SocialMediaModel.class}
        , version = 2, exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {
    // Each accessor returns one cached DAO per database instance, as AppDatabase_Impl shows.
    public abstract SearchDao searchDao();

    public abstract PreviewResourceDao previewResourceDao();

    public abstract PreviewDataAndTemplateDao previewDataAndTemplateDao();

    public abstract MainMenuDao mainMenuDao();

    public abstract SideMenuDao sideMenuDao();

    public abstract SocialMediaDao socialMediaDao();
}
