/*
 * A base for Robolectric tests that resets the app before each test. startHost clears the app's
 * static caches and singletons, then starts NewsApiServer and points Java's HTTP proxy settings at
 * it. It registers the server's audio durations with ShadowMediaPlayer and makes bindService
 * return a TWService created here. login, startPlayer, waitUntil and idle are helpers for
 * subclasses; waitUntil and idle move background HTTP replies and main-looper tasks forward
 * together.
 */
package com.draranex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draranex.activity_login.RegisterActivity;
import com.draranex.data.DataManager;
import com.draranex.data.MessageDatabase;
import com.draranex.service.TWService;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.DownloadManager2;
import com.draranex.util.FollowCache;

import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.function.BooleanSupplier;

import newsserver.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * What every test shares: the stand-in server reached through the proxy setting, the media durations
 * (the host's part), TWService handed to bindService as the system would, and the app's static state
 * cleared (Robolectric keeps class statics from one test to the next).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase
{
    protected NewsApiServer server;

    protected Application app;

    protected TWService service;

    @Before
    public void startHost() throws Exception
    {
        // The statics are reset before anything starts, so the service and application created
        // below do not see what an earlier test left behind.
        TWApplication.player = null;
        TWApplication.currentUser = null;
        TWApplication.qiwenUnlocked = false;
        TWApplication.networkType = ConnectivityManager.TYPE_WIFI;
        TWApplication.praisedNewsIds.clear();
        FollowCache.zanInfos.clear();
        FollowCache.attentionIds = null;
        // These sets are replaced by reflection rather than cleared, because the test only has the
        // field names.
        ReflectionHelpers.setStaticField(FollowCache.class, "followedIds", new HashSet<String>());
        ReflectionHelpers.setStaticField(FollowCache.class, "fanIds", new HashSet<String>());
        DownloadManager2.downloadTasks.clear();
        DownloadManager2.downloadingList.clear();
        // Clearing the singleton fields makes the next getInstance-style access create a fresh
        // instance against this test's context.
        ReflectionHelpers.setStaticField(DataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(MessageDatabase.class, "instance", null);

        server = NewsApiServer.start();
        // The http.proxy properties send plain HttpURLConnection traffic through the local server,
        // whatever host a URL names.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        // The default nonProxyHosts skips localhost. An empty value sends every host through the
        // proxy.
        System.setProperty("http.nonProxyHosts", "");
        for (Map.Entry<String, Integer> audio : server.audioDurations().entrySet())
        {
            // Each audio URL gets the server's duration in milliseconds and a preparation delay of
            // 0, so a MediaPlayer given that source reports that duration.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getKey()),
                    new ShadowMediaPlayer.MediaInfo(audio.getValue(), 0));
        }
        app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TWService.class);
        // create runs the service's onCreate, so its binder is ready for onBind below.
        service = Robolectric.buildService(TWService.class, intent).create().get();
        // Without this, Robolectric's bindService would not connect to TWService. With it, binding
        // the service's component gets this same instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    @After
    public void stopHost()
    {
        server.stop();
    }

    /** Writes the "login" preferences as a past sign-in of seed user 1 would have, then starts the app's part again. */
    protected void login() throws Exception
    {
        // commit writes synchronously, so the values are in place before onCreate reads them.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("id", "1").putString("user_login", "tester")
                .putString("user_nicename", "测试员").putString("avatar", "tester.png").putString("sex", "1")
                .putString("keywords", "科技,体育")
                .putString("accessToken", RegisterActivity.encrypt("YOUR_KEY", "tester".getBytes("UTF-8"))).commit();
        // onCreate runs again so that the application reloads the signed-in state from the new
        // preferences.
        app.onCreate();
    }

    /** Binds the player as MainBaseActivity does and waits for the connection. */
    protected void startPlayer()
    {
        ((TWApplication) app).initPlayer();
        // The player is set only when the service connection comes back, so the test waits for it
        // instead of checking at once.
        waitUntil(() -> TWApplication.player != null);
    }

    /** Idles the main looper (and lets the HTTP threads answer) until the condition holds; fails after 10 s. */
    protected static void waitUntil(BooleanSupplier condition)
    {
        // The deadline is checked only when the condition is false, so a condition that already
        // holds returns at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Polls in 50ms steps, and each step lets both real threads and the main looper move
            // forward.
            idle(50);
        }
    }

    /** Lets background threads work for a moment, then runs what reached the main looper. */
    protected static void idle(long millis)
    {
        try
        {
            // Real sleep gives the server and HTTP threads wall-clock time to answer.
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            // The interrupt flag is set again so that callers can still see it.
            Thread.currentThread().interrupt();
        }
        // idleFor moves the main looper's clock forward by the same amount and runs the tasks that
        // have come due, including those posted by the background threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
