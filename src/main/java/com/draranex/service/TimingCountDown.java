package com.draranex.service;

import android.os.CountDownTimer;

import com.draranex.twApplication.TWApplication;

public class TimingCountDown extends CountDownTimer {
	final TimingService service;

	public TimingCountDown(TimingService service, long millisInFuture, long interval, int duration) {
		super(millisInFuture, interval);
		this.service = service;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		service.remainingSeconds = (int) (millisUntilFinished / 1000);
		service.sendRemainingTime();
	}

	@Override
	public void onFinish() {
		service.remainingSeconds = 0;
		if (TWApplication.player != null) {
			TWApplication.player.pause();
		}
		service.sendFinished();
	}
}
