/*
 * Stores news lists in SQLite as JSON text, one row per item, each tagged with a list name so
 * several named lists share the news_list table. A single process-wide instance wraps one
 * DatabaseHelper, which MessageDatabase also reuses. Items go in through addNews, which skips
 * items already in the same list, and come back through getNewsList in insertion order. toJson
 * turns an object's public fields into the stored text, and JsonParser turns that text back into
 * objects.
 */
package com.draranex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.draranex.objectModel.NewsJson;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataManager
{
    private static DataManager instance;
    final DatabaseHelper helper;

    private DataManager(Context context)
    {
        // The application context is kept so the singleton does not hold the first caller's
        // activity.
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public static synchronized DataManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DataManager(context);
        }
        return instance;
    }

    public synchronized ArrayList<NewsJson> getNewsList(String list)
    {
        ArrayList<NewsJson> result = new ArrayList<NewsJson>();
        // Ordering by the autoincrement _id returns rows in the order addNews inserted them.
        Cursor cursor = helper.getReadableDatabase().query("news_list", new String[] { "json" }, "list = ?",
                new String[] { list }, null, null, "_id");
        try
        {
            while (cursor.moveToNext())
            {
                result.add(JsonParser.parse(new JSONObject(cursor.getString(0)), NewsJson.class));
            }
        } catch (JSONException e)
        {
            // A stored row that no longer parses aborts the whole read rather than skipping that
            // item.
            throw new RuntimeException(e);
        } finally
        {
            cursor.close();
        }
        return result;
    }

    public synchronized void clear(String list)
    {
        helper.getWritableDatabase().delete("news_list", "list = ?", new String[] { list });
    }

    public synchronized int addNews(String list, List<NewsJson> newsList)
    {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        for (NewsJson news : newsList)
        {
            // The existence check runs against the same database that receives the inserts, so a
            // duplicate within newsList is skipped too. For example, adding [a, b, a] to an empty
            // list inserts two rows and returns 2.
            Cursor cursor = db.query("news_list", new String[] { "_id" }, "list = ? AND news_id = ?",
                    new String[] { list, news.id }, null, null, null);
            boolean exists = cursor.moveToFirst();
            cursor.close();
            if (!exists)
            {
                ContentValues values = new ContentValues();
                values.put("list", list);
                values.put("news_id", news.id);
                values.put("json", toJson(news));
                db.insert("news_list", null, values);
                count++;
            }
        }
        return count;
    }

    public List<NewsJson> loadFailedDownloads()
    {
        return getNewsList("download_failed");
    }

    public synchronized void removeNews(String list, String id)
    {
        helper.getWritableDatabase().delete("news_list", "list = ? AND news_id = ?", new String[] { list, id });
    }

    // Every public instance field of the object, as JSON text.
    static String toJson(Object item)
    {
        try
        {
            JSONObject obj = new JSONObject();
            // getFields returns public fields only, inherited ones included; static ones are
            // filtered out below.
            for (Field field : item.getClass().getFields())
            {
                if (!Modifier.isStatic(field.getModifiers()))
                {
                    Object value = field.get(item);
                    // JSONObject.NULL keeps null fields as explicit keys instead of leaving them
                    // out.
                    obj.put(field.getName(), value == null ? JSONObject.NULL : value);
                }
            }
            return obj.toString();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
