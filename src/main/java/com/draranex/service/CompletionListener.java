package com.draranex.service;

import android.content.Intent;
import android.media.MediaPlayer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {
	final TWService service;

	public CompletionListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		service.playedNewsList.add(service.currentNews);
		int next = service.newsList.indexOf(service.currentNews) + 1;
		if (next < service.newsList.size()) {
			service.currentNews = service.newsList.get(next);
			service.playNews(false);
		} else {
			service.playState = 0;
			service.broadcastPlayBar();
			service.sendBroadcast(new Intent("com.twapp.loadMoreData").putExtra("channelName", service.channelName));
		}
	}
}
