/*
 * Eager singleton holding the one greenDAO session for citymanage.db. init opens the database and
 * must run before getDaoSession, which returns null until then.
 */
package com.example.citymanage.app.dao;

import android.content.Context;

/**
 * 数据库管理，应用启动时 init 一次
 */
public class DaoManager {
    private static final String DB_NAME = "citymanage.db";
    private static final DaoManager INSTANCE = new DaoManager();

    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // The application context is used so the helper does not keep an activity alive.
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
