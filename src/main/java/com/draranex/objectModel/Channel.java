package com.draranex.objectModel;

/**
 * All three fields are strings and start as null; term_id is kept as text.
 */
public class Channel {
	
	/**
	 * term_id : 1/11
	 * name : 直播
	 * status : 0
	 */
	public String term_id;
	public String name;
	public String status;
}
