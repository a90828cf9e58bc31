package com.draranex.service;

import android.os.Message;

import com.draranex.base.MainBaseActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {
	final TWService service;

	public ProgressTimerTask(TWService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.isReady && service.mediaPlayer.isPlaying()) {
			service.playProgress = service.mediaPlayer.getCurrentPosition() / 1000;
			if (MainBaseActivity.progressHandler != null) {
				Message message = MainBaseActivity.progressHandler.obtainMessage();
				message.what = 1;
				message.arg1 = service.playProgress;
				message.sendToTarget();
			}
		}
	}
}
