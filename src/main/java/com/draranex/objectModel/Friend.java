/*
 * Holds one friend link between uid and friend_id with the friend's profile strings. Only state is
 * an int follow code; every other field stays a string.
 */
package com.draranex.objectModel;

/**
 * 好友实体类
 */
public class Friend {
	/**
	 * id : 0
	 * uid : 114
	 * friend_id : 1
	 * //0未关注，1已关注，2互相关注
	 * state : 2
	 * user_pass :
	 * user_status : 0
	 * user_type : 0
	 */

	public String id;
	public String uid;
	public String friend_id;
	public String created;
	public int state;//0:未关注，1:已关注
	public String user_login;
	public String user_pass;
	public String user_nicename;
	public String user_email;
	public String user_url;
	public String avatar;
	public String signature;
	public String user_status;
	public String user_phone;
	public String user_type;
	public String sex;
	public String birthday;

}
