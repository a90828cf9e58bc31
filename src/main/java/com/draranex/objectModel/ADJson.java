package com.draranex.objectModel;

/**
 * All fields are strings, listorder included, so sorting by it needs parsing first.
 */
public class ADJson {

	/**
	 * slide_id : 44
	 * slide_cid : 1
	 * slide_name : 头条直播横屏广告
	 * slide_pic :
	 * slide_url :
	 * slide_des :
	 * slide_content :
	 * listorder : 0// 广告排序
	 * slide_status :
	 */

	public String	slide_id;
	public String	slide_cid;
	public String	slide_name;
	public String	slide_pic;
	public String	slide_url;
	public String	slide_des;
	public String	slide_content;
	public String	listorder;
	public String	slide_status;

}
