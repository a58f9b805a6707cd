package com.braviza.haifit.manager;

import android.content.Context;

import com.braviza.haifit.data.greendao.DaoMaster;
import com.braviza.haifit.data.greendao.DaoSession;

/**
 * Holds the app's one greenDAO session over the local database.
 */
public class GreenDaoManager {

    private static final String DB_NAME = "haifit.db";

    private DaoSession daoSession;

    private static class LazyHolder {
        private static final GreenDaoManager INSTANCE = new GreenDaoManager();
    }

    public static GreenDaoManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    private GreenDaoManager() {
    }

    /**
     * Opens the database, creating its tables on first use (a schema version change drops and
     * recreates them, see DaoMaster.DevOpenHelper), and starts the session.
     */
    public static void init(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        getInstance().daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
