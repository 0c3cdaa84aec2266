/*
 * Creates, on first open, the one table named by DownloadProvider.tableName, with an autoincrement
 * _id and columns for url, path and version. onUpgrade is empty, so changing DB_VERSION alone
 * leaves the table as it is.
 */
package com.lemon.publish;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the downloads recorded through DownloadProvider: url, path and version of each package.
 */
public class DownloadDatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "download.db";
    private static final int DB_VERSION = 1;

    public DownloadDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + DownloadProvider.tableName
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT, path TEXT, version INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
