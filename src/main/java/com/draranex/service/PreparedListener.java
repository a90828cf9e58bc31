package com.draranex.service;

import android.media.MediaPlayer;

import com.draranex.util.PlayNotifier;

public class PreparedListener implements MediaPlayer.OnPreparedListener {
	final TWService service;

	public PreparedListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		service.playState = 1;
		mp.start();
		PlayNotifier.showTitle(service, service.currentNews.post_title);
		service.isReady = true;
		service.broadcastPlayBar();
		service.sendNewsStart();
		service.startProgressTimer();
	}
}
