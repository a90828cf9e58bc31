/*
 * Creates the app's SQLite file at version 1 with three tables: news items, named news list
 * entries, and JSON messages keyed by a unique key.
 */
package com.draranex.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    public DatabaseHelper(Context context)
    {
        super(context, "draranex.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE toutiao (_id INTEGER PRIMARY KEY AUTOINCREMENT, news_id TEXT, title TEXT, json TEXT)");
        db.execSQL("CREATE TABLE news_list (_id INTEGER PRIMARY KEY AUTOINCREMENT, list TEXT, news_id TEXT, json TEXT)");
        // The primary key on key lets MessageDatabase's replace keep exactly one row per key.
        db.execSQL("CREATE TABLE messages (key TEXT PRIMARY KEY, json TEXT)");
    }

    /**
     * Being empty, this leaves any existing tables exactly as they are when the version changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
