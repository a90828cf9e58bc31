package com.draranex.service;

/** Same job as DongTaiCallback, for UpdateNewsFansService. */
public class NewsFansCallback extends DongTaiCallback {
	public NewsFansCallback(UpdateNewsFansService service) {
		super(service);
	}
}
