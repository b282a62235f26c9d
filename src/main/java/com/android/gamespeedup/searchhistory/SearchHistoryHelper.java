/*
 * Owns the single SQLite database that holds the search history table, along with a fair lock that
 * callers share to serialise access to it.
 */
package com.android.gamespeedup.searchhistory;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.ReentrantLock;

public final class SearchHistoryHelper extends SQLiteOpenHelper {
    private static final int DAO_DB_VERSION      = 1;
    private static final String DAO_DB_NAME      = "GameSpeedUp";
    public static final String SEARCH_HISTORY_TABLE_NAME = "SearchHistoryTB";
    private static SearchHistoryHelper instance   = null;
    private final ReentrantLock lock;

    private SearchHistoryHelper(Context context) {
        super(context, DAO_DB_NAME, null, DAO_DB_VERSION);
        // The lock is fair, so waiting threads get it in the order they arrived.
        this.lock = new ReentrantLock(true);
    }

    public final ReentrantLock getLock() {
        return this.lock;
    }

    public static synchronized SearchHistoryHelper getInstance(Context context) {
        if (null == instance) {
            // Built on the application context, so the singleton does not keep the first caller's
            // activity alive.
            instance = new SearchHistoryHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void onCreate(SQLiteDatabase db) {
        // The keyword primary key is what makes an insert with conflict replacement overwrite a
        // repeated keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + SEARCH_HISTORY_TABLE_NAME + "(keyword varchar(128) primary key, datetime integer, pinyin varchar(1024), reserved1 varchar(1024), reserved2 varchar(1024))");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
}
