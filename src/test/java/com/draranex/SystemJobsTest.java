package com.draranex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.draranex.activity.MainActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.objectModel.*;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Jobs 28 and 30: the content provider, a push message; and the Parcelable round trips of the models. */
public class SystemJobsTest extends JobTestBase {
    private static List<String> titles(Cursor cursor) {
        List<String> titles = new ArrayList<String>();
        while (cursor.moveToNext())
            titles.add(cursor.getString(cursor.getColumnIndexOrThrow("title")));
        cursor.close();
        return titles;
    }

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
        Uri first = resolver.insert(all, values("news_id", "7", "title", "音乐盛典"));
        Uri second = resolver.insert(all, values("news_id", "9", "title", "马拉松"));
        assertEquals(List.of("音乐盛典", "马拉松"), titles(resolver.query(all, null, null, null, "_id")));
        assertEquals(List.of("马拉松"), titles(resolver.query(second, null, null, null, null)));
        assertEquals("vnd.android.cursor.dir/vnd.paoguo.elemental", resolver.getType(all));

        assertEquals(1, resolver.update(first, values("title", "名单更新"), null, null));
        assertEquals(List.of("名单更新", "马拉松"), titles(resolver.query(all, null, null, null, "_id")));
        assertEquals(1, resolver.delete(second, null, null));
        assertEquals(List.of("名单更新"), titles(resolver.query(all, null, "news_id = ?", new String[] { "7" }, null)));
        assertEquals(1, resolver.delete(all, null, null));
        assertEquals(List.of(), titles(resolver.query(all, null, null, null, null)));
    }

    @Test
    public void pushMessageOpensMainActivityWhichOpensThePushedNews() {
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("content", "7"));
        idle(10);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName() + "7", open.getComponent().getClassName() + open.getStringExtra("id"));
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("年度音乐盛典名单公布", ((NewsJson) detail.getParcelableExtra("newsJson")).post_title);
        assertEquals("http://admin.newsapp.example/data/upload/img/7.jpg", ((NewsJson) detail.getParcelableExtra("newsJson")).simpleImage);
    }

    private static void roundTrip(Parcelable.Creator<?> creator, String... notParcelled) throws Exception {
        Object item = creator.createFromParcel(Parcel.obtain());
        List<Field> fields = new ArrayList<Field>();
        for (Field f : item.getClass().getDeclaredFields()) {
            f.setAccessible(true);
            Class<?> t = f.getType();
            Object value = t == String.class ? f.getName() : t == int.class ? (Object) (fields.size() + 1)
                    : t == String[].class ? new String[] { f.getName() } : null;
            if (value != null && !Modifier.isStatic(f.getModifiers()) && !Arrays.asList(notParcelled).contains(f.getName())) {
                f.set(item, value);
                fields.add(f);
            }
        }
        if (item instanceof ThemeNewsJson)
            ((ThemeNewsJson) item).setThemeNewsJsons(new ThemeNewsJson[] { (ThemeNewsJson) creator.createFromParcel(Parcel.obtain()) });
        Parcel parcel = Parcel.obtain();
        ((Parcelable) item).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Object copy = creator.createFromParcel(parcel);
        assertEquals(item.getClass().getSimpleName(), parcel.dataSize(), parcel.dataPosition());
        for (Field f : fields)
            assertEquals(item.getClass().getSimpleName(), Arrays.deepToString(new Object[] { f.get(item) }),
                    Arrays.deepToString(new Object[] { f.get(copy) }));
        if (item instanceof ThemeNewsJson)
            assertEquals(1, ((ThemeNewsJson) copy).getThemeNewsJsons().length);
    }

    @Test
    public void parcelledModelsKeepEveryParcelledFieldInPlace() throws Exception {
        roundTrip(NewsJson.CREATOR, "flag", "titlePosition");
        roundTrip(Part.CREATOR, "followState");
        roundTrip(ThemeNewsJson.CREATOR, "slide_url");
        roundTrip(LoginInfo.CREATOR, "login_type");
        roundTrip(ZanInfo.CREATOR);
        roundTrip(CommunityUser.CREATOR, "level");
        roundTrip(Anchor.CREATOR);
        roundTrip(AnchorAndPart.CREATOR, "followState");
    }
}
