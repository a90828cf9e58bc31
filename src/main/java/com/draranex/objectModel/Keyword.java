package com.draranex.objectModel;

/**
 * 新闻搜索关键字
 */
public class Keyword {
	/**
	 * id : 25
	 * ci : 滁州周边游
	 */
	public String id;
	/**
	 * Both fields are strings, id included; values start as null.
	 */
	public String ci;
}
