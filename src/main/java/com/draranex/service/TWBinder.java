package com.draranex.service;

import android.os.Binder;

import com.draranex.objectModel.NewsJson;

import java.util.ArrayList;
import java.util.List;

/** The player facade that TWApplication.player holds. */
public class TWBinder extends Binder {
	final TWService service;

	public TWBinder(TWService service) {
		this.service = service;
	}

	public void setNewsList(int position, List<NewsJson> list, String channel) {
		service.newsList = new ArrayList<NewsJson>(list);
		service.channelName = channel;
		service.currentNews = list.get(position);
		service.playNews(false);
	}

	public void setCurrentNews(NewsJson news) {
		service.newsList = new ArrayList<NewsJson>();
		service.newsList.add(news);
		service.channelName = "";
		service.currentNews = news;
		service.playNews(false);
	}

	public NewsJson getCurrentNews() {
		return service.currentNews;
	}

	public void play() {
		if (service.isReady) {
			service.mediaPlayer.start();
			service.playState = 1;
			service.startProgressTimer();
			service.broadcastPlayBar();
		} else if (service.currentNews != null) {
			service.playNews(false);
		}
	}

	public void pause() {
		if (service.playState == 1) {
			service.mediaPlayer.pause();
			service.playState = 0;
			service.timer.cancel();
			service.broadcastPlayBar();
		}
	}

	public int getState() {
		return service.playState;
	}

	public String getListType() {
		return service.channelName;
	}

	public void seekTo(int seconds) {
		if (service.isReady) {
			service.mediaPlayer.seekTo(seconds * 1000);
		}
	}
}
