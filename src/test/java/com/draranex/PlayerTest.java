/*
 * Tests the player, driven through TWApplication.player, the bound TWService and the first
 * channel's list. It covers play-bar and notification updates, pauses caused by the network,
 * calls, the proximity sensor and remote controls, the sleep timer, completion and player states.
 * play() starts MainActivity lazily, clicks a row and waits until that news is playing. advance()
 * moves the main looper's clock so timer-driven progress and completion run. In these tests, state
 * 1 follows a started playback, 0 a pause, and -1 is seen before any news and after a player
 * error.
 */
package com.draranex;

import static com.draranex.NewsListTest.channel;
import static com.draranex.NewsListTest.startMain;
import static com.draranex.base.NewsDetailTest.post;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draranex.activity.MainActivity;
import com.draranex.activity.TimingActivity;
import com.draranex.activity_news.NewsDetialActivity;
import com.draranex.base.CommendNewsItemFragment;
import com.draranex.base.NewsItemBaseFragment;
import com.draranex.base.ShowNewsRunnable;
import com.draranex.objectModel.NewsJson;
import com.draranex.service.TWService;
import com.draranex.service.TimingService;
import com.draranex.twApplication.TWApplication;
import com.draranex.util.DateUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The player, its side paths, the sleep timer, and the player's rules. */
public class PlayerTest extends AppTestBase
{
    MainActivity main;

    NewsItemBaseFragment commend;

    /**
     * Shared by most tests: the first call also fills main and commend, and later calls reuse
     * them. The position adds the header count.
     */
    NewsJson play(int index)
    {
        if (main == null)
        {
            main = startMain();
            commend = channel(main, "commend");
        }
        NewsJson news = commend.newsList.get(index);
        commend.listView.performItemClick(null, commend.listView.getHeaderViewsCount() + index, 0);
        waitUntil(() -> TWApplication.player.getState() == 1 && TWApplication.player.getCurrentNews().id.equals(news.id));
        return news;
    }

    String text(int id)
    {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Sends the broadcast, lets it be handled, then checks the resulting state.
     */
    void playOrPause(Intent intent, int expectedState)
    {
        app.sendBroadcast(intent);
        idle(50);
        assertEquals(expectedState, TWApplication.player.getState());
    }

    /**
     * Runs delayed main-thread work due within that much simulated time, without real waiting.
     */
    static void advance(long seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void tappingANewsPlaysItOnThePlayBarAndNotification()
    {
        NewsJson news = play(1);
        MediaPlayer mp = ReflectionHelpers.getField(service, "mediaPlayer");
        assertEquals(DataSource.toDataSource(news.post_mp), shadowOf(mp).getDataSource());
        assertEquals(news.post_title, text(R.id.play_title));
        // post_time is in seconds; it sets both the duration text and the seek bar maximum.
        assertEquals(DateUtils.formatDuration(Integer.parseInt(news.post_time)), text(R.id.play_post_time));
        SeekBar progress = (SeekBar) main.findViewById(R.id.play_progress);
        assertEquals(Integer.parseInt(news.post_time), progress.getMax());
        advance(5);
        // After five simulated seconds, the progress has advanced at least five steps.
        waitUntil(() -> progress.getProgress() >= 5);
        assertEquals(DateUtils.formatDuration(progress.getProgress()), text(R.id.play_current_time));

        assertEquals(news.post_title, shadowOf(service).getLastForegroundNotification().tickerText);
        // Playing a news raises its hit count on the server to "1".
        waitUntil(() -> "1".equals(post(news.id).post_hits));
        assertEquals(1, commend.selectedId);
        // getView uses the adapter directly, so index 1 is the playing item; its title is colored
        // 0xff2196f3.
        TextView row = (TextView) commend.adapter.getView(1, null, commend.listView).findViewById(R.id.news_row_title);
        assertEquals(0xff2196f3, row.getCurrentTextColor());
    }

    @Test
    public void sidePathsPauseAndResume()
    {
        shadowOf(app).grantPermissions(Manifest.permission.PROCESS_OUTGOING_CALLS);
        Intent intent = new Intent(app, TWService.class);
        // Builds the service and registers it for binding, so the app binds to this instance and
        // the permission is granted before it starts.
        service = Robolectric.buildService(TWService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
        play(0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // A mobile connection pauses playback and asks whether to continue; the negative button
        // keeps it paused.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(50);
        assertEquals(ConnectivityManager.TYPE_MOBILE, TWApplication.networkType);
        AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("亲^o^ ,您当前为移动网络哦，是否继续播放呢？～", shadowOf(mobile).getMessage().toString());
        mobile.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals(0, TWApplication.player.getState());

        playOrPause(new Intent("com.twapp.remoteViews").putExtra("what", 0), 1);
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes act without idling: ringing pauses, and going idle resumes.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals(0, TWApplication.player.getState());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(1, TWApplication.player.getState());

        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // A proximity sensor with maximum range 5 is added before hand control is turned on, so
        // the listener can register against it.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(sensors).addSensor(proximity);
        app.sendBroadcast(new Intent("com.twapp.handControl").putExtra("handControl", true));
        idle(50);
        assertTrue(app.getSharedPreferences("setting", Context.MODE_PRIVATE).getBoolean("handControl", false));
        assertEquals("听闻", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // A near reading of 0 followed by a far reading of 5 pauses the playing news.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 0 }).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[] { 5 }).build());
        assertEquals(0, TWApplication.player.getState());

        playOrPause(new Intent("com.twapp.remoteViews").putExtra("what", 0), 1);
        playOrPause(new Intent("com.twapp.remoteViews").putExtra("what", 1), 0);
        // the detail opened over the start screen: one press still toggles once
        Robolectric.buildActivity(NewsDetialActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        playOrPause(new Intent("com.twapp.remoteViews").putExtra("what", 0), 1);
    }

    @Test
    public void sleepTimerCountsDownThenPauses()
    {
        Intent intent = new Intent(app, TimingService.class);
        TimingService timing = Robolectric.buildService(TimingService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), timing.onBind(intent));
        // Gives every server audio file an hour of duration, so playback does not end during the
        // 15-minute advance.
        for (String url : server.audioDurations().keySet())
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        play(0);

        TimingActivity timer = Robolectric.buildActivity(TimingActivity.class).setup().get();
        idle(50);
        ViewGroup layout = (ViewGroup) ((ViewGroup) timer.findViewById(android.R.id.content)).getChildAt(0);
        // After 2 seconds the countdown text begins "14:5", consistent with 15:00 counting down to
        // 14:58.
        layout.getChildAt(1).performClick();
        advance(2);
        assertTrue(((TextView) layout.getChildAt(0)).getText().toString().startsWith("14:5"));
        // After a further 15 minutes the timer shows its end text and playback is paused.
        advance(15 * 60);
        assertEquals("定时结束", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals(0, TWApplication.player.getState());
    }

    @Test
    public void aReloadedListMarksThePlayingNewsAgain()
    {
        NewsJson playing = play(1);
        List<NewsJson> reloaded = new ArrayList<NewsJson>(commend.newsList);
        // Removing the first item shifts the playing news from index 1 to 0; selectedId must
        // follow it by id.
        reloaded.remove(0);
        new ShowNewsRunnable((CommendNewsItemFragment) commend, reloaded).run();
        assertEquals(playing.id, commend.newsList.get(commend.selectedId).id);
        // Playing index 1 again must still work after the list was replaced.
        play(1);
    }

    @Test
    public void completionPlaysTheNextItemAndAsksForMoreAtTheEnd()
    {
        NewsJson before = play(18);
        NewsJson last = commend.newsList.get(19);
        // Advancing one second past the duration completes item 18, so the next item, 19, starts
        // and becomes selected.
        advance(Integer.parseInt(before.post_time) + 1);
        waitUntil(() -> TWApplication.player.getState() == 1 && TWApplication.player.getCurrentNews().id.equals(last.id));
        assertEquals(19, commend.selectedId);

        advance(Integer.parseInt(last.post_time) + 1);
        // When the last item completes, the list loads more items (23) while the player stays
        // paused on the last news.
        waitUntil(() -> commend.newsList.size() == 23);
        assertEquals(0, TWApplication.player.getState());
        assertEquals(last.id, TWApplication.player.getCurrentNews().id);
    }

    @Test
    public void playButtonFollowsThePlayerStates()
    {
        main = startMain();
        commend = channel(main, "commend");
        // Before any news is played, the state is -1 and the play button does not change it.
        assertEquals(-1, TWApplication.player.getState());
        main.findViewById(R.id.play_button).performClick();
        assertEquals(-1, TWApplication.player.getState());

        NewsJson news = play(2);
        MediaPlayer mp = ReflectionHelpers.getField(service, "mediaPlayer");
        ImageView button = (ImageView) main.findViewById(R.id.play_button);
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(0, TWApplication.player.getState());
        assertFalse(mp.isPlaying());
        assertEquals(R.drawable.ic_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertTrue(mp.isPlaying());
        assertEquals(R.drawable.ic_pause, shadowOf(button.getDrawable()).getCreatedFromResId());

        // A player error sets the state to -1 and the button does nothing, yet play() restarts the
        // same news.
        shadowOf(mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(-1, TWApplication.player.getState());
        button.performClick();
        assertEquals(-1, TWApplication.player.getState());
        TWApplication.player.play();
        waitUntil(() -> TWApplication.player.getState() == 1);
        assertEquals(news.id, TWApplication.player.getCurrentNews().id);
    }
}
