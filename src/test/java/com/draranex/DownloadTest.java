/*
 * Drives the download feature end to end against the local news server and checks what the
 * downloads screen, the downloading and downloaded lists in MainActivity, and the APK completion
 * receiver show afterwards. The helpers are used in a fixed order. download() runs
 * DownloadManager2 one item at a time. mediaFile() registers a playable duration before a row is
 * clicked. row(), ids() and background() then read the list back. The tests share static state:
 * TWApplication.player, DownloadManager2.downloadTasks, the DownloadTracker collections, and the
 * http.proxyPort system property, which decides which local server the app's HTTP requests reach.
 */
package com.draranex;

import static com.draranex.base.NewsDetailTest.post;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.*;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.*;

import com.draranex.activity.MainActivity;
import com.draranex.activity.WXShareActivity;
import com.draranex.activity_news.DownLoadsActivity;
import com.draranex.data.DataManager;
import com.draranex.objectModel.*;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.*;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.Semaphore;

import newsserver.NewsApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The downloads screen, the downloaded / downloading lists, the APK install. */
public class DownloadTest extends AppTestBase {
    /**
     * Turns an adapter position into a child index, because a ListView only holds children for
     * laid-out rows. For example, position 2 with first visible position 0 gives child 2. An
     * off-screen position makes getChildAt return null, so callers must keep the row visible.
     */
    static View row(ListView list, int position) {
        idle(50);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /**
     * Waiting for the task queue to drain after each item makes downloads finish in argument
     * order, and the list-order assertions depend on that order.
     */
    private void download(NewsJson... items) {
        for (NewsJson item : items) {
            new DownloadManager2(app).download(item);
            waitUntil(DownloadManager2.downloadTasks::isEmpty);
        }
    }

    /**
     * Reads the adapter rather than the child views, so rows scrolled off screen are included;
     * every item must be a NewsJson or the cast throws.
     */
    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            ids.add(((NewsJson) list.getAdapter().getItem(i)).id);
        return ids;
    }

    /**
     * Throws ClassCastException if the row's background is not a plain ColorDrawable.
     */
    private static int background(ListView list, int position) {
        return ((ColorDrawable) row(list, position).getBackground()).getColor();
    }

    /** The downloaded file of that news, with a duration for the player (the host's part). */
    private static String mediaFile(String id) {
        // Builds the same path the delete assertions check later, for example rootPath +
        // "audio/9.mp3" for id 9.
        String file = DownloadPaths.rootPath + "audio/" + id + ".mp3";
        // Registers a 60000 ms duration with no preparation delay for that path, so the shadow
        // player can prepare the local file when its row is clicked.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return file;
    }

    @Test
    public void downloadsScreenSortsPlaysFromFileEditsDeletesAndShares() throws Exception {
        // Downloaded as 2, 9, 5 but expected as 9, 5, 2, so the screen does not keep completion
        // order; the result is consistent with descending id.
        download(post("2"), post("9"), post("5"));
        startPlayer();
        // Only item 5 is played in this test, so only its file needs media info.
        String file5 = mediaFile("5");
        DownLoadsActivity activity = Robolectric.buildActivity(DownLoadsActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_downloads);
        assertEquals(List.of("9", "5", "2"), ids(list));

        // Position 1 holds id 5; the assertion on the data source shows playback comes from the
        // downloaded file, not from the remote URL.
        list.performItemClick(row(list, 1), 1, 1);
        waitUntil(() -> TWApplication.player.getState() == 1);
        // mediaPlayer is a private field of the service and is read by reflection.
        MediaPlayer player = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(DataSource.toDataSource(file5), shadowOf(player).getDataSource());
        // The row being played gets this background color.
        assertEquals(0xFFDDEEFF, background(list, 1));

        // A long click on row 2 (id "2") opens the "share" fragment; idle lets it attach before
        // its view is looked up.
        list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 2);
        idle(50);
        activity.getSupportFragmentManager().findFragmentByTag("share").getView()
                .findViewById(R.id.wechatShareButton).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(WXShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("2", ((NewsJson) share.getParcelableExtra("newsJson")).id);

        // In manage mode an item click toggles the row checkbox instead of playing.
        activity.findViewById(R.id.button_bar_right_manage).performClick();
        list.performItemClick(row(list, 0), 0, 0);
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.row_check)).isChecked());
        activity.findViewById(R.id.button_favorite_delete).performClick();
        // After 9 is deleted, the playing item 5 moves to position 0 and keeps the color, so the
        // color follows the item rather than the position.
        assertEquals(List.of("5", "2"), ids(list));
        assertEquals(0xFFDDEEFF, background(list, 0));
        assertFalse(new File(DownloadPaths.rootPath + "audio/9.mp3").exists());

        // After the select button, row 1 is checked as well, and the delete that follows empties
        // both the adapter and the stored "download" list.
        activity.findViewById(R.id.button_bar_right_select).performClick();
        assertTrue(((CheckBox) row(list, 1).findViewById(R.id.row_check)).isChecked());
        activity.findViewById(R.id.button_favorite_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(DataManager.getInstance(app).getNewsList("download").isEmpty());
    }

    @Test
    public void downloadingAndDownloadedListsRetryCancelAndPlay() throws Exception {
        // Created while the server still runs; their downloads are started only after it stops.
        NewsJson n9 = post("9");
        NewsJson n5 = post("5");
        download(post("2"));
        // With the server stopped, downloads of 9 and 5 fail and stay in the downloading list with
        // failure text.
        server.stop();
        download(n9, n5);
        // The restarted server listens on a new port, so the proxy property must be set again or
        // requests would still go to the old port.
        server = NewsApiServer.start();
        System.setProperty("http.proxyPort", String.valueOf(server.port()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_downloading).performClick();
        idle(50);
        ListView downloading = main.findViewById(R.id.downloading_listview);
        // Failed entries are listed in the order they were started.
        assertEquals(List.of("9", "5"), ids(downloading));
        assertEquals("下载失败", ((TextView) row(downloading, 0).findViewById(R.id.row_text)).getText().toString());

        // Clicking a failed row opens the "downloading" dialog with a retry button; cancel removes
        // only that entry, leaving 5.
        downloading.performItemClick(row(downloading, 0), 0, 0);
        idle(50);
        View dialog = main.getSupportFragmentManager().findFragmentByTag("downloading").getView();
        assertTrue(dialog.findViewById(R.id.retry_download_button).isShown());
        dialog.findViewById(R.id.cancel_download_button).performClick();
        idle(50);
        assertEquals(List.of("5"), ids(downloading));

        // Retrying 5 now succeeds against the running server, which empties the downloading list.
        downloading.performItemClick(row(downloading, 0), 0, 0);
        idle(50);
        main.getSupportFragmentManager().findFragmentByTag("downloading").getView()
                .findViewById(R.id.retry_download_button).performClick();
        waitUntil(() -> downloading.getAdapter().getCount() == 0);

        main.onBackPressed();
        main.findViewById(R.id.entry_downloaded).performClick();
        idle(50);
        ListView downloaded = main.findViewById(R.id.download_listview);
        assertEquals(List.of("5", "2"), ids(downloaded));
        // Registers media info for 2 before its row is clicked, as mediaFile requires.
        mediaFile("2");
        downloaded.performItemClick(row(downloaded, 1), 1, 1);
        waitUntil(() -> TWApplication.player.getState() == 1);
        // Playback from the downloaded list reports list type "download".
        assertEquals("2 download", TWApplication.player.getCurrentNews().id + " " + TWApplication.player.getListType());
        assertEquals(0xFFDDEEFF, background(downloaded, 1));
        // A new download of 9 is inserted at the top (9, 5, 2), which moves the playing item 2 to
        // position 2; the color moves with it.
        download(post("9"));
        assertEquals(0xFFDDEEFF, background(downloaded, 2));
    }

    @Test
    public void runningDownloadShowsProgressAndCancels() throws Exception {
        // The semaphore starts with no permits, so the handler blocks before each chunk until the
        // test releases one.
        Semaphore go = new Semaphore(0);
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/data/upload/audio/", exchange -> {
            // Declares 4096 bytes, the sum of the three chunks 1000 + 2000 + 1096, so the client
            // expects the full length while receiving it in steps.
            exchange.sendResponseHeaders(200, 4096);
            for (int size : new int[] { 1000, 2000, 1096 }) {
                go.acquireUninterruptibly();
                exchange.getResponseBody().write(new byte[size]);
                exchange.getResponseBody().flush();
            }
            exchange.close();
        });
        slow.start();
        NewsJson news = post("9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.entry_downloading).performClick();
        idle(50);
        ListView downloading = main.findViewById(R.id.downloading_listview);
        // Set before download() so the request goes to the slow server rather than the news
        // server.
        System.setProperty("http.proxyPort", String.valueOf(slow.getAddress().getPort()));
        new DownloadManager2(app).download(news);
        // Each release sends one chunk, and the progress bar must reach the running total: 1000,
        // then 1000 + 2000 = 3000.
        for (int loaded : new int[] { 1000, 3000 }) {
            go.release();
            waitUntil(() -> ((ProgressBar) row(downloading, 0).findViewById(R.id.row_progress)).getProgress() == loaded);
        }

        // The cancel is made while the last 1096-byte chunk is still held back.
        downloading.performItemClick(row(downloading, 0), 0, 0);
        idle(50);
        main.getSupportFragmentManager().findFragmentByTag("downloading").getView()
                .findViewById(R.id.downloading_cancel_button).performClick();
        // Frees the handler thread blocked on the last chunk so the exchange can close.
        go.release();
        waitUntil(() -> downloading.getAdapter().getCount() == 0);
        // A cancelled download leaves no file, no saved entry and no failed-download record.
        assertFalse(new File(DownloadPaths.rootPath + "audio/9.mp3").exists());
        assertTrue(DataManager.getInstance(app).getNewsList("download").isEmpty()
                && DataManager.getInstance(app).loadFailedDownloads().isEmpty());
        // Reached only if every assertion above passes.
        slow.stop(0);
    }

    @Test
    public void completedApkDownloadOpensTheInstallerAndFailedOneIsDropped() throws Exception {
        // Both collections are static and outlive a test, so they are cleared before ids are
        // registered.
        DownloadTracker.idToFileName.clear();
        DownloadTracker.downloadingFiles.clear();
        DownloadManager dm = app.getSystemService(DownloadManager.class);
        long ok = dm.enqueue(new DownloadManager.Request(Uri.parse("http://admin.example/app.apk")));
        long bad = dm.enqueue(new DownloadManager.Request(Uri.parse("http://admin.example/old.apk")));
        // Robolectric's shadow DownloadManager does not run requests; each status is set directly
        // on its shadow request.
        shadowOf(shadowOf(dm).getRequest(ok)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        shadowOf(shadowOf(dm).getRequest(bad)).setStatus(DownloadManager.STATUS_FAILED);
        // Only the successful download gets a real file under downloadDir, which the install
        // intent must point to.
        File apk = new File(DownloadPaths.downloadDir + "app.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        // Each id is registered as in progress under its file name before its completion
        // broadcast, as the receiver would see it during a real download.
        for (long id : new long[] { ok, bad }) {
            String name = id == ok ? "app.apk" : "old.apk";
            DownloadTracker.idToFileName.put(id, name);
            DownloadTracker.downloadingFiles.add(name);
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        idle(10);

        // getNextStartedActivity returns the earliest started activity, which must be the package
        // installer view of app.apk.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.fromFile(apk), install.getData());
        // Both finished ids, successful and failed, are removed from the tracker.
        assertTrue(DownloadTracker.idToFileName.isEmpty() && DownloadTracker.downloadingFiles.isEmpty());
        // The failed request is also removed from the DownloadManager.
        assertNull(shadowOf(dm).getRequest(bad));
    }
}
