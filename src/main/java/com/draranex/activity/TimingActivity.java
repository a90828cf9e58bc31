/*
 * Sleep-timer screen built in code. Its buttons choose 15, 30 or 60 minutes or cancel, and each
 * click goes to TimingService's TimingBinder once the service is bound. The service reports back
 * through the static handler, which writes into the static timeText, so updates only show while
 * this screen exists.
 */
package com.draranex.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranex.service.TimingBinder;
import com.draranex.service.TimingService;

/** Sleep timer: playback pauses when the chosen minutes are over. */
public class TimingActivity extends AppCompatActivity implements ServiceConnection, View.OnClickListener {
	/** TimingService's messages: what 0 = arg1 seconds left, what 1 = finished. */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// timeText is null before onCreate and after onDestroy, so messages that arrive then
			// are dropped.
			if (timeText == null) {
				return;
			}
			if (msg.what == 0) {
				// arg1 seconds are split into minutes and seconds: 125 gives "02:05", and 3600
				// gives "60:00" because the minutes are not capped.
				timeText.setText(String.format("%02d:%02d", msg.arg1 / 60, msg.arg1 % 60));
			} else if (msg.what == 1) {
				timeText.setText("定时结束");
			}
		}
	};

	/**
	 * Static so the static handler can reach it; onDestroy clears it.
	 */
	static TextView timeText;
	TimingBinder binder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		timeText = new TextView(this);
		timeText.setTextSize(32);
		layout.addView(timeText);
		// 0 stands for the cancel button. Like the others, its value is stored as the tag and read
		// back in onClick.
		for (int minutes : new int[] { 15, 30, 60, 0 }) {
			Button button = new Button(this);
			button.setText(minutes == 0 ? "取消" : minutes + "分钟");
			button.setTag(minutes);
			button.setOnClickListener(this);
			layout.addView(button);
		}
		setContentView(layout);
		// The service is started as well as bound, so the countdown outlives the unbind in
		// onDestroy.
		startService(new Intent(this, TimingService.class));
		bindService(new Intent(this, TimingService.class), this, BIND_AUTO_CREATE);
	}

	@Override
	public void onClick(View v) {
		// Clicks that come before onServiceConnected are ignored.
		if (binder == null) {
			return;
		}
		int minutes = (Integer) v.getTag();
		if (minutes == 0) {
			binder.cancel();
			timeText.setText("");
		} else {
			// Converts minutes to milliseconds: 30 gives 1,800,000.
			binder.startCountDown(minutes * 60 * 1000);
		}
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		binder = (TimingBinder) service;
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		binder = null;
	}

	@Override
	protected void onDestroy() {
		unbindService(this);
		timeText = null;
		super.onDestroy();
	}
}
