/*
 * Owns the single database session. init opens light_year.db through greenDAO's generated
 * DaoMaster, and getDaoSession opens it on demand with the application context when init has not
 * yet run. Both methods are synchronized, so two threads cannot open the database at once.
 */
package com.example.light_year.greendao.util;

import android.content.Context;

import com.example.light_year.apps.MyApp;
import com.example.light_year.greendao.gen.DaoMaster;
import com.example.light_year.greendao.gen.DaoSession;

/**
 * Opens the app's greenDAO database and hands out its session.
 */
public class DaoManager {

    private static final String DB_NAME = "light_year.db";

    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the database of this application; called when the application starts.
     */
    public synchronized void init(Context context) {
        // DevOpenHelper drops and recreates all tables when the schema version rises, so stored
        // rows do not survive a schema change.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            init(MyApp.getContext());
        }
        return daoSession;
    }
}
