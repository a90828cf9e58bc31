/*
 * Saves and loads lists of shared messages, with their comments, as one JSON array per key in the
 * messages table. It reuses DataManager's helper, so both classes go through the same database
 * file. It keeps its own single instance, whose methods synchronize on that instance. saveMessages
 * serialises each message with DataManager.toJson and builds commentsList separately, and
 * loadMessages reads back exactly that layout, so the two methods must change together.
 */
package com.draranex.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.draranex.objectModel.Comments;
import com.draranex.objectModel.SharedMessage;
import com.draranex.util.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageDatabase
{
    private static MessageDatabase instance;
    private final DatabaseHelper helper;

    private MessageDatabase(Context context)
    {
        // Borrowing the helper instead of creating another keeps one open helper for the database
        // file.
        helper = DataManager.getInstance(context).helper;
    }

    public static synchronized MessageDatabase getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new MessageDatabase(context);
        }
        return instance;
    }

    public synchronized List<SharedMessage> loadMessages(String key)
    {
        List<SharedMessage> result = new ArrayList<SharedMessage>();
        Cursor cursor = helper.getReadableDatabase().query("messages", new String[] { "json" }, "key = ?",
                new String[] { key }, null, null, null);
        try
        {
            // When there is no row for the key, an empty list is returned.
            if (cursor.moveToFirst())
            {
                JSONArray array = new JSONArray(cursor.getString(0));
                for (int i = 0; i < array.length(); i++)
                {
                    JSONObject obj = array.getJSONObject(i);
                    SharedMessage message = JsonParser.parse(obj, SharedMessage.class);
                    // Each comment was stored as a JSON string inside this array, not as an
                    // object, so it is parsed a second time.
                    JSONArray comments = obj.getJSONArray("commentsList");
                    for (int j = 0; j < comments.length(); j++)
                    {
                        // Parsed comments are appended to whatever list the parsed message already
                        // holds.
                        message.getCommentsList().add(JsonParser.parse(new JSONObject(comments.getString(j)), Comments.class));
                    }
                    result.add(message);
                }
            }
        } catch (JSONException e)
        {
            throw new RuntimeException(e);
        } finally
        {
            cursor.close();
        }
        return result;
    }

    public synchronized void saveMessages(String key, List<SharedMessage> messages)
    {
        JSONArray array = new JSONArray();
        try
        {
            for (SharedMessage message : messages)
            {
                JSONObject obj = new JSONObject(DataManager.toJson(message));
                JSONArray comments = new JSONArray();
                for (Comments comment : message.getCommentsList())
                {
                    comments.put(DataManager.toJson(comment));
                }
                // This overwrites any commentsList key that toJson wrote, so the stored comments
                // are always the string array built just above.
                obj.put("commentsList", comments);
                array.put(obj);
            }
        } catch (JSONException e)
        {
            throw new RuntimeException(e);
        }
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("json", array.toString());
        // replace removes the key's old row first, so each save swaps the whole list. Saving two
        // messages over a key that held five leaves two.
        helper.getWritableDatabase().replace("messages", null, values);
    }
}
