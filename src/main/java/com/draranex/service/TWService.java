/*
 * Plays news audio as a foreground service. playNews is the entry point. It shows the
 * notification, resets state, reports the item to the server, then either plays a downloaded file
 * at once or hands the remote URL to PlayTask on a single-thread executor. The MediaPlayer
 * listeners, progress timer, call and proximity listeners and hand-control receiver are helper
 * classes given this service, and they share its package-private fields (mediaPlayer, currentNews,
 * playState, isReady, timer). The UI hears of progress through MainBaseActivity.progressHandler
 * messages and "com.twapp.updatePlayBar" broadcasts. init, run from onCreate, must precede any
 * playback.
 */
package com.draranex.service;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.draranex.R;
import com.draranex.activity.MainActivity;
import com.draranex.base.MainBaseActivity;
import com.draranex.base.NewsDetialFragment;
import com.draranex.data.DataManager;
import com.draranex.objectModel.NewsJson;
import com.draranex.util.ApiClient;
import com.draranex.util.DateUtils;
import com.draranex.util.PermissionChecker;
import com.draranex.util.PlayNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(16)
public class TWService extends Service {
	List<NewsJson> newsList = new ArrayList<NewsJson>();
	List<NewsJson> playedNewsList = new ArrayList<NewsJson>();
	/**
	 * The item being played; while it is null, playNews does nothing.
	 */
	NewsJson currentNews;

	MediaPlayer mediaPlayer;
	private int elapsedTime;

	TWBinder binder;
	private Runnable playTask;
	Timer timer;
	String currentUrl;
	Notification notification;
	RemoteViews remoteViews;
	WifiManager.WifiLock wifiLock;
	String channelName;
	/**
	 * Set to -1 by resetPlayState and to 1 once local playback starts.
	 */
	int playState = -1;
	/**
	 * Stays false until playback has actually started; sendBufferingProgress sends nothing before
	 * then.
	 */
	boolean isReady = false;
	boolean isPaused = false;
	/**
	 * A single worker thread, so streamed play requests run off the main thread one at a time, in
	 * submission order.
	 */
	private ExecutorService executor;
	int playProgress;
	DataManager dataManager;
	private TelephonyManager telephonyManager;
	private PhoneCallListener phoneCallListener;
	long nearTime;
	private Sensor proximitySensor;
	private PermissionChecker permissionChecker;
	private HandControlReceiver handControlReceiver;
	SensorManager sensorManager;
	private SensorEventListener sensorListener;

	public TWService() {
		channelName = "";
		// The executor and sensor listener exist from construction; system services are only
		// requested later, in init, once the service has a context.
		executor = Executors.newSingleThreadExecutor();
		sensorListener = new SensorListener(this);
	}

	private void init() {
		permissionChecker = new PermissionChecker();
		stopForeground(true);
		timer = new Timer();
		dataManager = DataManager.getInstance(this);
		binder = new TWBinder(this);
		handControlReceiver = new HandControlReceiver(this);
		// Call-state listening is set up only when the permission is granted; otherwise
		// telephonyManager and phoneCallListener stay null.
		if (permissionChecker.hasPermission(this, Manifest.permission.PROCESS_OUTGOING_CALLS)) {
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			phoneCallListener = new PhoneCallListener(this);
			telephonyManager.listen(phoneCallListener,
					PhoneStateListener.LISTEN_CALL_STATE);
		}
		registerReceiver(handControlReceiver, new IntentFilter("com.twapp.handControl"));
		initMediaPlayer();
		// The proximity sensor is registered only when "handControl" in the "setting" preferences
		// is true, and the default is false.
		SharedPreferences prefs = getSharedPreferences("setting", MODE_PRIVATE);
		if(prefs.getBoolean("handControl", false)){
			registerSensor();
		}
		
	}
	
	/**
	 * Converts the buffered percentage into seconds of the item's length. With post_time "300" at
	 * 40 percent, arg1 is 300*40/100 = 120. A post_time that does not parse leaves 0, so arg1 is
	 * 0.
	 */
	final void sendBufferingProgress(MediaPlayer mediaPlayer, int percent) {
		if(isReady){
			if (MainBaseActivity.progressHandler != null) {
				Message message = MainBaseActivity.progressHandler.obtainMessage();
				message.what = 2;
				int post_time = 0;
				if (currentNews != null) {
					try {
						post_time = Integer.valueOf(currentNews.post_time);
					} catch (Exception e) {
					}
				}
				message.arg1 = post_time*percent/100;
				message.sendToTarget();
			}
		}
	}

	/**
	 * When fromDownloadFragment is true, the item streams from post_mp even on the "download"
	 * channel.
	 */
	final void playNews(boolean fromDownloadFragment) {
		if (currentNews != null) {
			WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
			// The Wi-Fi lock is created and acquired only once, then kept for the life of the
			// service.
			if (wifiLock == null) {
				wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
						"wifiLock");
				wifiLock.acquire();
			}
			showNotification();
			// Playback state is reset before the first-play broadcast, so listeners see the item
			// as not yet ready.
			resetPlayState();
			broadcastFirstPlay();

			NewsDetialFragment.playingNewsId = currentNews.id;
			Map<String, String> params = new HashMap<String, String>();
			params.put("post_id", currentNews.id);
			// Two server calls are made. The postinfo result goes to PostInfoCallback. addRate
			// records the play with the formatted current time and whole Unix seconds, and its
			// response is ignored (null callback).
			ApiClient.request(this, params,
					"http://admin.example/index.php/api/interface/postinfo", new PostInfoCallback(this));
			params = new HashMap<String, String>();
			params.put("object_id", currentNews.id);
			params.put("Ratetime", DateUtils.currentTime());
			params.put("dateline", (System.currentTimeMillis() / 1000) + "");
			ApiClient.request(this, params, "http://admin.example/index.php/api/interface/addRate", null);

			Intent intent = new Intent("com.twapp.newsTitleSelectedReceiver");
			intent.putExtra("channelName", channelName);
			sendBroadcast(intent);

			if (!fromDownloadFragment) {
				if (channelName != null) {
					// Downloaded news plays its local file right away.
					if (channelName.equals("download")) {
						currentUrl = currentNews.downloadLink;

						// reset returns the player to idle, so a new data source can be set
						// whatever state it was in.
						mediaPlayer.reset();
						try {
							mediaPlayer.setDataSource(currentUrl);
							// prepare blocks until the local file is ready, so playback starts
							// within this call; remote URLs go through PlayTask instead.
							mediaPlayer.prepare();
							playState = 1;
							mediaPlayer.start();
							if (currentNews != null) {
								PlayNotifier.showTitle(this,
										currentNews.post_title);
							}
							isReady = true;
							broadcastPlayBar();
							sendNewsStart();
							startProgressTimer();
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
							// Every failure goes to the same error listener with
							// MEDIA_ERROR_UNKNOWN, so it is handled like a player-reported error.
							errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
						} catch (SecurityException e) {
							e.printStackTrace();
							errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
						} catch (IllegalStateException e) {
							e.printStackTrace();
							errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
						} catch (IOException e) {
							e.printStackTrace();
							errorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
						}

						// Returning here skips startPlayTask, so a local item is never streamed as
						// well.
						return;
					} else {
						currentUrl = currentNews.post_mp;
					}
				} else {
					currentUrl = currentNews.post_mp;
				}
			} else {
				currentUrl = currentNews.post_mp;
			}

			// Reached for every non-local case, with currentUrl holding post_mp.
			startPlayTask();
		}
	}

	/**
	 * Starts from the default proximity sensor and swaps in any listed sensor whose range is at
	 * least as large and that draws less power or reaches further. For example, with a range-5,
	 * power-0.5 default, a range-5, power-0.3 sensor replaces it, while a range-3 sensor is
	 * skipped whatever its power.
	 */
	final void registerSensor() {
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> sensorList = sensorManager
				.getSensorList(Sensor.TYPE_PROXIMITY);
		proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		if (proximitySensor != null) {
			for (Sensor s : sensorList) {
				float max = s.getMaximumRange();
				float power = s.getPower();
				if (max >= proximitySensor.getMaximumRange()) {
					if (power < proximitySensor.getPower()
							|| max > proximitySensor.getMaximumRange())
						proximitySensor = s;
				}
			}
		}
		sensorManager.registerListener(sensorListener, proximitySensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Clearing sensorManager is what onDestroy checks to decide whether a listener is still
	 * registered.
	 */
	final void unregisterSensor() {
		sensorManager.unregisterListener(sensorListener);
		sensorManager = null;
	}

	/**
	 * The listener fields are initialised before any constructor body runs, so they are non-null
	 * when attached here. The partial wake lock keeps the CPU running during playback with the
	 * screen off.
	 */
	final void initMediaPlayer() {
		Log.e("MediaPlayer", "ini");
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnPreparedListener(preparedListener);
		mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
		mediaPlayer.setOnCompletionListener(completionListener);
		mediaPlayer.setOnErrorListener(errorListener);
		mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
	}

	/**
	 * Message 0 carries the item's total length from post_time, or 0 when that value does not
	 * parse.
	 */
	final void sendNewsStart() {
		if (MainBaseActivity.progressHandler != null) {
			Message message = MainBaseActivity.progressHandler.obtainMessage();
			message.what = 0;
			int post_time = 0;
			if (currentNews != null) {
				try {
					post_time = Integer.valueOf(currentNews.post_time);
				} catch (Exception e) {
				}
			}
			message.arg1 = post_time;
			message.sendToTarget();
		}
	}

	/**
	 * A cancelled Timer cannot be rescheduled, so a fresh one is created each time; it ticks
	 * immediately and then every 500 ms.
	 */
	final void startProgressTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new Timer();
		timer.schedule(new ProgressTimerTask(this), 0, 500);

	}

	final void resetPlayState() {
		isReady = false;
		playState = -1;
		elapsedTime = 0;
	}

	final void broadcastPlayBar() {
		Intent intent = new Intent("com.twapp.updatePlayBar").putExtra("isReady",
				isReady);
		intent.putExtra("channelName", channelName);
		sendBroadcast(intent);
	}

	private void broadcastFirstPlay() {
		Intent intent = new Intent("com.twapp.updatePlayBar").putExtra("isFirst",
				true);
		intent.putExtra("channelName", channelName);
		sendBroadcast(intent);
	}

	final void startPlayTask() {
		// PlayTask is built once, and the same instance is resubmitted for every streamed item.
		if (playTask == null) {
			playTask = new PlayTask(this);
		}
		executor.execute(playTask);
	}

	/**
	 * Dereferences currentNews throughout, so callers must ensure it is non-null.
	 */
	private void showNotification() {
		if (remoteViews == null) {
			remoteViews = new RemoteViews(getPackageName(),
					R.layout.notification_player);
		}

		// The cover is loaded asynchronously at 100x54, and CoverLoadListener receives the result.
		ImageLoader.getInstance().loadImage(currentNews.simpleImage,
				new ImageSize(100, 54), new CoverLoadListener(this));

		// The two broadcasts share one action, and PendingIntent matching ignores extras. The
		// distinct request codes 0 and 1 keep them as separate intents.
		PendingIntent playPauseIntent = PendingIntent.getBroadcast(this, 0,
				new Intent("com.twapp.remoteViews").putExtra("what", 0), 0);
		remoteViews.setOnClickPendingIntent(R.id.button_playPause,
				playPauseIntent);

		PendingIntent pauseIntent = PendingIntent.getBroadcast(this, 1,
				new Intent("com.twapp.remoteViews").putExtra("what", 1), 0);
		remoteViews.setOnClickPendingIntent(R.id.button_pause, pauseIntent);
		remoteViews.setTextViewText(R.id.imageTextView, currentNews.post_title);
		remoteViews.setImageViewResource(R.id.button_playPause,
				R.drawable.ic_play);
		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent openIntent = PendingIntent.getActivity(this, 0,
				intent, 0);
		notification = new Notification(R.drawable.ic_notification,
				currentNews.post_title, System.currentTimeMillis());
		notification.contentView = remoteViews;
		notification.contentIntent = openIntent;
		// Reusing id 1111 replaces the same notification on every call instead of stacking new
		// ones.
		startForeground(1111, notification);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		init();
	}

	@Override
	public void onDestroy() {
		permissionChecker = null;
		stopForeground(true);
		if (sensorManager != null) {
			unregisterSensor();
		}
		resetPlayState();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		this.stopSelf();
		super.onDestroy();
	}

	MediaPlayer.OnErrorListener errorListener = new ErrorListener(this);
	MediaPlayer.OnPreparedListener preparedListener = new PreparedListener(this);
	MediaPlayer.OnBufferingUpdateListener bufferingListener = new BufferingListener(
			this);
	MediaPlayer.OnCompletionListener completionListener = new CompletionListener(
			this);
	boolean isNear = false;
}
