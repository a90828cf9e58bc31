package com.draranex.service;

import android.media.MediaPlayer;

public class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final TWService service;

	public BufferingListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		service.sendBufferingProgress(mp, percent);
	}
}
