package com.galrivex.fastreader;

import android.app.Application;
import android.content.Context;

import com.galrivex.fastreader.dao.DaoMaster;
import com.galrivex.fastreader.dao.DaoSession;

import java.lang.reflect.Method;

/**
 * Opens the module's database (books, chapters, favourites) once per process and hands out its
 * session.
 */
public class FRApplication {

    /** Not the calendar's "year" database. */
    public static final String DB_NAME = "fastreader.db";

    private static DaoSession daoSession;
    private static Context openedFor;

    public FRApplication() {
    }

    /**
     * Opens the database on the first call; later calls with the same Application keep the
     * session already open.
     */
    public void init(Context context) {
        open(context);
    }

    /**
     * If init has not run (a screen restored after the process died opens first), the database
     * is opened here with the running Application. A session opened for another Application
     * instance (each Robolectric test makes a new one) is replaced.
     */
    public static synchronized DaoSession getDaoSession() {
        Application current = currentApplication();
        if (daoSession == null || (current != null && current != openedFor)) {
            open(current);
        }
        return daoSession;
    }

    private static synchronized void open(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (daoSession == null || app != openedFor) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
            openedFor = app;
        }
    }

    private static Method currentApplication;

    /**
     * The running Application, through ActivityThread.currentApplication(); null if unavailable.
     */
    private static Application currentApplication() {
        try {
            if (currentApplication == null) {
                currentApplication = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            }
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
