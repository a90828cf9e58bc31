/*
 * Holds one comment with its author's and reply target's fields as strings, and sorts comments by
 * numeric id, highest first.
 */
package com.draranex.objectModel;

public class Comments implements Comparable<Comments>{

	public String id;
	public String content;
	public String createtime;
	public String rec_list;
	public String full_name;
	//	评论者性别
	public String sex;
	public String email;
	public String avatar;
	public String signature;
	public String user_nicename;
	public String user_login;
	public String status;
	public String type;
	public String parentid;
	public String post_table;
	public String post_id;
	public String to_user_login;
	public String to_user_nicename;
	public String to_avatar;
	public String to_sex;
	public String to_signature;
	public String to_uid;
	public String uid;
	public String url;
	public String path;
	public String praisenum;
	public int endIndex;
	//直播点赞按钮的标志 1：可点；0：不可点
	public int praiseFlag;

	private NewsJson newsJson;

	public NewsJson getNewsJson() {
		return newsJson;
	}

	public void setNewsJson(NewsJson newsJson) {
		this.newsJson = newsJson;
	}

	@Override
	public int compareTo(Comments another) {
		int res = 0;
		// Compares another.id against this id, so larger ids come first: with ids 5 and 9, 9 sorts
		// ahead. If either id is null or not an integer, the exception is swallowed and the pair
		// counts as equal.
		try {
			res = Integer.valueOf(another.id).compareTo(Integer.valueOf(id));
		}catch (Exception e) {
		}
		return res;
	}
}
