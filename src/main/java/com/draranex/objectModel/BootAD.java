package com.draranex.objectModel;

/**
 * Every field is a string, status and ad_id included; all start as null.
 */
public class BootAD {
	/**
	 * ad_id : 15
	 * ad_name : 红考密码推广1
	 * url_name :
	 * ad_content :
	 * status : 1
	 */
	public String ad_id;
	public String ad_name;
	public String url_name;
	public String ad_content;
	public String status;
}
