package com.galrivex.fastreader;

import android.app.Application;
import android.content.Context;

import com.galrivex.fastreader.dao.DaoMaster;
import com.galrivex.fastreader.dao.DaoSession;

/**
 * Opens the module's database (books, chapters, favourites) once per process and hands out its
 * session.
 */
public class FRApplication {

    /** Not the calendar's "year" database. */
    public static final String DB_NAME = "fastreader.db";

    private static DaoSession daoSession;

    public FRApplication() {
    }

    /**
     * Opens the database on the first call; later calls keep the session already open.
     */
    public void init(Context context) {
        open(context);
    }

    /**
     * If init has not run (a screen restored after the process died opens first), the database
     * is opened here with the running Application.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            open(currentApplication());
        }
        return daoSession;
    }

    private static synchronized void open(Context context) {
        if (daoSession == null && context != null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }

    /**
     * The running Application, through ActivityThread.currentApplication(); null if unavailable.
     */
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
