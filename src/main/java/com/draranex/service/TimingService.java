/*
 * Runs a countdown for bound clients and reports it to TimingActivity through its static handler:
 * message 0 carries remainingSeconds and message 1 signals the end. TimingCountDown receives this
 * service and drives the ticks.
 */
package com.draranex.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Message;

import com.draranex.activity.TimingActivity;

public class TimingService extends Service {

	private TimingBinder binder;
	int remainingSeconds = 0;
	CountDownTimer countDownTimer;

	final void sendRemainingTime() {
		// Requires TimingActivity.handler to be set, since the message is obtained from it
		// directly.
		Message message = TimingActivity.handler.obtainMessage();
		message.what = 0;
		message.arg1 = remainingSeconds;
		message.sendToTarget();
	}

	final void startCountDown(int duration) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		// Any running countdown is cancelled first, so only one is ever active; the new one ticks
		// every 500 ms.
		countDownTimer = new TimingCountDown(this, duration, 500, duration);
		countDownTimer.start();
	}

	final void sendFinished() {
		Message message = TimingActivity.handler.obtainMessage();
		message.what = 1;
		message.sendToTarget();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new TimingBinder(this);
	}

	@Override
	public void onDestroy() {
		// Cancelling stops pending ticks, so no message is sent after the service is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
