package com.draranex.service;

import android.media.MediaPlayer;

public class ErrorListener implements MediaPlayer.OnErrorListener {
	final TWService service;

	public ErrorListener(TWService service) {
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		service.resetPlayState();
		service.mediaPlayer.reset();
		service.broadcastPlayBar();
		return true;
	}
}
