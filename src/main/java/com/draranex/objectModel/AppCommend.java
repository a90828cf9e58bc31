package com.draranex.objectModel;

/**
 * All fields are strings, id and y_lei included; they start as null.
 */
public class AppCommend {
	/**
	 * id : 2
	 * y_lei : 1
	 * y_title : 新app需要展示的推荐
	 * y_intro : 三生水由兰心墨石
	 * y_url :
	 * y_time :
	 * thumb :
	 */
	public String id;
	public String y_lei;
	public String y_title;
	public String y_intro;
	public String y_url;
	public String y_time;
	public String thumb;
}
