package com.draranex.objectModel;

public class NewsItemData {

	public String id;
	public String lai;
	public String excerpt;
	public String time;
	public String date;
	public String smeta;
	public String title;
	public String mp;
}
