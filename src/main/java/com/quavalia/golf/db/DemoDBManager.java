package com.quavalia.golf.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.chat.EMClient;

/**
 * The logged-in user's own database; closed when the user changes.
 */
public class DemoDBManager {

    private static DemoDBManager instance;

    private SQLiteDatabase db;

    /**
     * This is a lazy singleton. Creation is synchronized so only one instance exists.
     */
    public static synchronized DemoDBManager getInstance() {
        if (instance == null) {
            instance = new DemoDBManager();
        }
        return instance;
    }

    /** The database of the user logged in to the chat, opened on first use. */
    public synchronized SQLiteDatabase getDB(Context context) {
        if (db == null) {
            // The file name includes the chat user, so each user gets a separate database. It
            // stays open until closeDB.
            db = context.openOrCreateDatabase(EMClient.getInstance().getCurrentUser() + "_demo.db",
                    Context.MODE_PRIVATE, null);
        }
        return db;
    }

    /**
     * Setting db back to null makes the next getDB open the database of whoever is logged in then.
     */
    public synchronized void closeDB() {
        if (db != null) {
            db.close();
            db = null;
        }
    }
}
