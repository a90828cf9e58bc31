/*
 * Holds one friend-add request as public string fields: the request id, send_uid, created, and the
 * user's login, names, contact details, status, type and birthday.
 */
package com.draranex.objectModel;

/**
 * 添加好友请求的实体类
 */
public class FriendAddApply {

	/**
	 * id : 12
	 * send_uid : 115
	 * user_pass :
	 * user_url :
	 * user_status : 0
	 * signature : 哈哈哈哈
	 * user_type : 0
	 */
	public String id;
	public String send_uid;
	public String created;
	public String user_login;
	public String user_nicename;
	public String user_email;
	public String avatar;
	public String signature;
	public String user_phone;
	public String user_status;
	public String user_type;
	public String sex;
	public String user_url;
	public String birthday;
	public String user_pass;


}
