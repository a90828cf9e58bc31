package com.draranex.service;

import android.os.Binder;

public class TimingBinder extends Binder {
	final TimingService service;

	public TimingBinder(TimingService service) {
		this.service = service;
	}

	public void startCountDown(int ms) {
		service.startCountDown(ms);
	}

	public void cancel() {
		if (service.countDownTimer != null) {
			service.countDownTimer.cancel();
		}
		service.remainingSeconds = 0;
	}
}
