/*
 * Exercises the app's content provider through a ContentResolver, and the path from a received
 * push broadcast to the news detail screen. The provider test inserts two rows and then queries,
 * updates and deletes them in sequence, so each assertion depends on the rows the earlier steps
 * left behind. The push test builds a MainActivity from the Intent the receiver started and waits
 * for that activity to start the detail screen. Both tests use app, idle and waitUntil from
 * AppTestBase.
 */
package com.draranex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;

import com.draranex.activity.MainActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.objectModel.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The content provider and a push message. */
public class ProviderAndPushTest extends AppTestBase {
    /**
     * Reads the title column of every remaining row in cursor order and closes the cursor, so a
     * query result can be compared as a plain list; getColumnIndexOrThrow throws
     * IllegalArgumentException if the result has no title column.
     */
    private static List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<String>();
        while (cursor.moveToNext())
            titles.add(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        cursor.close();
        return titles;
    }

    /**
     * Treats the arguments as alternating keys and values, so values("title", "x") puts one pair;
     * an odd count throws ArrayIndexOutOfBoundsException on the last key.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2)
            values.put(pairs[i], pairs[i + 1]);
        return values;
    }

    @Test
    public void contentProviderInsertsQueriesUpdatesAndDeletes() {
        ContentResolver resolver = app.getContentResolver();
        Uri all = Uri.parse("content://com.paoguo.provider.draranex/toutiao");
        // insert returns the new row's own Uri, which the later single-row query, update and
        // delete use to address just that row.
        Uri first = resolver.insert(all, values("news_id", "7", "title", "音乐盛典"));
        Uri second = resolver.insert(all, values("news_id", "9", "title", "马拉松"));
        // Ordering by _id keeps insertion order, so the first inserted title comes first.
        assertEquals(List.of("音乐盛典", "马拉松"), titles(resolver.query(all, null, null, null, "_id")));
        assertEquals(List.of("马拉松"), titles(resolver.query(second, null, null, null, null)));
        assertEquals("vnd.android.cursor.dir/vnd.paoguo.elemental", resolver.getType(all));

        assertEquals(1, resolver.update(first, values("title", "名单更新"), null, null));
        assertEquals(List.of("名单更新", "马拉松"), titles(resolver.query(all, null, null, null, "_id")));
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals(List.of("名单更新"), titles(resolver.query(all, null, "news_id = ?", new String[] { "7" }, null)));
        // A delete on the collection Uri with no selection removes everything, and only one row is
        // left at this point, hence the count of 1.
        assertEquals(1, resolver.delete(all, null, null));
        assertEquals(List.of(), titles(resolver.query(all, null, null, null, null)));
    }

    @Test
    public void pushMessageOpensMainActivityWhichOpensThePushedNews() {
        // The broadcast carries the news id as its content extra; idle(10) lets the receiver run
        // before the started activity is read.
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("content", "7"));
        idle(10);
        Intent open = shadowOf(app).getNextStartedActivity();
        // Concatenating the class name and the id checks both values in one assertion.
        assertEquals(MainActivity.class.getName() + "7", open.getComponent().getClassName() + open.getStringExtra("id"));
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The detail screen is not started during setup, so the test polls until the shadow
        // records a started activity.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), detail.getComponent().getClassName());
        // The detail Intent carries the NewsJson for id 7 as a parcelable, including its title and
        // its image URL.
        assertEquals("年度音乐盛典名单公布", ((NewsJson) detail.getParcelableExtra("newsJson")).post_title);
        assertEquals("http://admin.newsapp.example/data/upload/img/7.jpg", ((NewsJson) detail.getParcelableExtra("newsJson")).simpleImage);
    }
}
