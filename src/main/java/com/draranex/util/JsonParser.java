/*
 * Builds model objects from JSON text by reflection. parseList turns a JSON array into a list,
 * creating each element with newInstance and filling it with parse. News items then go through
 * fillImage, which supplies a missing image from the thumb inside their smeta text.
 */
package com.draranex.util;

import android.text.TextUtils;

import com.draranex.objectModel.NewsJson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class JsonParser
{
    public static <T> List<T> parseList(String jsonArrayText, Class<T> type) throws JSONException
    {
        List<T> list = new ArrayList<T>();
        // Both null and empty text give an empty list instead of throwing, so callers can pass a
        // missing response body.
        if (jsonArrayText == null || jsonArrayText.isEmpty())
        {
            return list;
        }
        JSONArray array = new JSONArray(jsonArrayText);
        for (int i = 0; i < array.length(); i++)
        {
            T item = parse(array.getJSONObject(i), type);
            // Only NewsJson elements get a fallback image; elements of other types are added as
            // parse left them.
            if (item instanceof NewsJson)
            {
                fillImage((NewsJson) item);
            }
            list.add(item);
        }
        return list;
    }

    // Fills the String, int and boolean fields named like the JSON keys.
    public static <T> T parse(JSONObject obj, Class<T> type) throws JSONException
    {
        T item = newInstance(type);
        // Only the fields declared by the class itself are read, so inherited fields stay at their
        // defaults, and fields of other types are skipped.
        for (Field field : type.getDeclaredFields())
        {
            String key = field.getName();
            if (!obj.has(key))
            {
                continue;
            }
            field.setAccessible(true);
            try
            {
                if (field.getType() == String.class)
                {
                    // A JSON null is stored as a Java null, because org.json's getString would
                    // otherwise return the text "null".
                    field.set(item, obj.isNull(key) ? null : obj.getString(key));
                }
                else if (field.getType() == int.class)
                {
                    field.setInt(item, obj.getInt(key));
                }
                else if (field.getType() == boolean.class)
                {
                    field.setBoolean(item, obj.getBoolean(key));
                }
            } catch (IllegalAccessException e)
            {
                throw new RuntimeException(e);
            }
        }
        return item;
    }

    // A news item without simpleImage takes smeta's "thumb"; a relative path gets the server host.
    public static void fillImage(NewsJson news)
    {
        if (TextUtils.isEmpty(news.simpleImage) && news.smeta != null)
        {
            try
            {
                // smeta holds JSON text of its own. Bad JSON or a missing "thumb" key throws
                // JSONException, which leaves simpleImage empty.
                String thumb = new JSONObject(news.smeta).getString("thumb");
                // A thumb such as "/upload/1.jpg" does not start with "http", so the server host
                // is put in front of it. A full http or https URL is kept as it is.
                news.simpleImage = thumb.startsWith("http") ? thumb : "http://admin.newsapp.example" + thumb;
            } catch (JSONException e)
            {
                // no thumbnail: the default image shows
            }
        }
    }

    private static <T> T newInstance(Class<T> type)
    {
        try
        {
            // getDeclaredConstructor also finds a private no-argument constructor, and
            // setAccessible lets it be called. A class with no such constructor ends in a
            // RuntimeException.
            Constructor<T> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
