package com.quavalia.golf.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * The logged-in user's own database; closed when the user changes.
 */
public class DemoDBManager {

    private static DemoDBManager instance;

    private SQLiteDatabase db;

    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    public synchronized void closeDB() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
