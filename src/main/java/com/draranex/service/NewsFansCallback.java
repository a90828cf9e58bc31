package com.draranex.service;

/** Like DongTaiCallback, for UpdateNewsFansService. */
public class NewsFansCallback extends DongTaiCallback {
	public NewsFansCallback(UpdateNewsFansService service) {
		super(service);
	}
}
