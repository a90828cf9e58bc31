/*
 * Holds one contact list row: its follow state (0 none, 1 followed, 2 mutual), a row type choosing
 * a header, named or name-only layout, the header text used for sorting, whether an invite SMS was
 * sent, and the user's profile strings.
 */
package com.draranex.objectModel;

public class ContactObject {

	//0未关注，1已关注，2互相关注
	public static final int NO_ATTENTION = 0;
	public static final int HAS_ATTENTION = 1;
	public static final int EACH_ATTENTION = 2;
	public int state;
	public static final int ITEM_VIEW_TYPE_HEADER = 0;
	public static final int ITEM_VIEW_TYPE_HASUSE = 1;//有前面的名称
	public static final int ITEM_VIWE_TYPE_NOUSE = 2;//无前面的名称，只有用户名
	public int type;//类型，有名称的为1，无名称为2
	public String headerName;//排序的名称
	public static final int SMS_NO_SEND = 0;
	public static final int SMS_HAS_SEND = 1;//邀请注册
	/**
	 * A new contact starts as not yet invited.
	 */
	public int smsState = SMS_NO_SEND;
	public String id;
	public String user_login;
	public String user_pass;
	public String user_nicename;
	public String user_email;
	public String user_url;
	public String create_time;
	public String user_activation_key;
	public String last_login_ip;
	public String last_login_time;
	public String user_status;
	public String user_phone;
	public String signature;
	public String avatar;
	public String user_type;
	public String score;
	public String sex;//性别，0，保密，1。男，2女
	public String birthday;
}
