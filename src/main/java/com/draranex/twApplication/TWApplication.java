package com.draranex.twApplication;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.draranex.objectModel.LoginInfo;
import com.draranex.service.TWBinder;
import com.draranex.service.TWService;
import com.draranex.util.PlayNotifier;
import com.draranex.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TWApplication extends Application {
	public static TWBinder player;
	public static LoginInfo currentUser;
	/** 0 mobile, 1 wifi, 2 not connected. */
	public static int networkType = ConnectivityManager.TYPE_WIFI;
	public static boolean showShadow;
	public static boolean showAdBanner;
	public static boolean limitEnabled;
	public static Set<String> praisedNewsIds = new HashSet<String>();
	/** Qiwen is unlocked by a share. */
	public static boolean qiwenUnlocked = false;

	private List<Activity> activities = new ArrayList<Activity>();

	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			player = (TWBinder) binder;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		if (UserPrefs.isLoggedIn(this)) {
			SharedPreferences prefs = getSharedPreferences("login", MODE_PRIVATE);
			currentUser = new LoginInfo();
			currentUser.id = prefs.getString("id", null);
			currentUser.user_login = prefs.getString("user_login", null);
			currentUser.user_nicename = prefs.getString("user_nicename", null);
			currentUser.avatar = prefs.getString("avatar", null);
			currentUser.sex = prefs.getString("sex", null);
			currentUser.signature = prefs.getString("signature", null);
			currentUser.keywords = prefs.getString("keywords", null);
			currentUser.fansNum = prefs.getInt("fansNum", 0);
			currentUser.attentionsNum = prefs.getInt("attentionsNum", 0);
			PlayNotifier.userKeywords = currentUser.keywords;
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void initPlayer() {
		bindService(new Intent(this, TWService.class), conn, BIND_AUTO_CREATE);
	}
}
