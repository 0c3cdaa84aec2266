/*
 * Exposes one SQLite table through a content provider whose UriMatcher has a single registered
 * pattern, the authority plus the table name, mapped to code 10. Each query, insert, update and
 * delete opens the database from dbHelper, which onCreate builds, and acts only on that code. A
 * URI that doesn't match gets null or 0 back rather than an exception.
 */
package com.lemon.publish;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class DownloadProvider extends ContentProvider {
    private SQLiteOpenHelper dbHelper;

    @Override
    public boolean onCreate() {
        dbHelper = new DownloadDatabaseHelper(getContext());
        return false;
    }

    public static  String authority="supertractor";
    public  static  String tableName="supertractor";
    /**
     * With NO_MATCH as the root code, match() returns -1 for any unregistered URI, so every switch
     * below falls through to its default return.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH) ;
    static {
        // Only the bare table path matches; a URI with an id appended, such as one ending in
        // /supertractor/5, is not registered and gets no match.
        uriMatcher.addURI(authority,tableName,10);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db=dbHelper.getReadableDatabase();
        switch (uriMatcher.match(uri)){
            case 10:
               return  db.query(tableName,projection,selection,selectionArgs,null,null,sortOrder);
        }
        return  null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 10:
                // "_id" is the null-column hack, so an empty values still inserts a row with _id
                // null. insert returns -1 on error, which the id >= 0 check routes to the null
                // return.
                long id = db.insert(tableName, "_id", values);
                if (id >= 0)
                    return ContentUris.withAppendedId(uri, id);
        }
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)){
            case 10:
                return db.delete(tableName,selection,selectionArgs);
        }
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db=dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)){
            case 10:
                return db.update(tableName,values,selection,selectionArgs);
        }
        return 0;
    }
}
