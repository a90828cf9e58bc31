package com.draranex.service;

import android.media.MediaPlayer;

public class PlayTask implements Runnable {
	final TWService service;

	public PlayTask(TWService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			service.mediaPlayer.reset();
			service.mediaPlayer.setDataSource(service.currentUrl);
			service.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			service.errorListener.onError(service.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		}
	}
}
