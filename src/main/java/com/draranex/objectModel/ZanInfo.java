/*
 * Holds one record of public string fields, two groups of user fields with and without the to_
 * prefix, plus an int praiseFlag, and can be passed through a Parcel. Every field is parcelled, in
 * one fixed order shared by the Parcel constructor and writeToParcel.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ZanInfo implements Parcelable {

	public String id;
	public String post_table;
	public String post_id;
	public String url;
	public String uid;
	public String to_uid;
	public String full_name;
	public String email;
	public String createtime;
	public String content;
	public String type;
	public String parentid;
	public String path;
	public String status;
	public String rec_list;
	public String avatar;
	public String user_login;
	public String user_nicename;
	public String to_avatar;
	public String to_user_login;
	public String to_user_nicename;
	public String praisenum;
	/**
	 * The only int field; in the parcel it sits between praisenum and to_sex, so both methods must
	 * keep it at that spot.
	 */
	public int praiseFlag;
	public String to_sex;
	public String to_signature;
	public String sex;
	public String signature;
	public String d_id;
	public String smeta;
	public String c_id;

	public ZanInfo() {

	}

	/**
	 * Protected, so only this package and subclasses can call it. Reads mirror writeToParcel one
	 * for one, id first and c_id last; a read out of place shifts every following value into the
	 * wrong field.
	 */
	protected ZanInfo(Parcel in) {
		id = in.readString();
		post_table = in.readString();
		post_id = in.readString();
		url = in.readString();
		uid = in.readString();
		to_uid = in.readString();
		full_name = in.readString();
		email = in.readString();
		createtime = in.readString();
		content = in.readString();
		type = in.readString();
		parentid = in.readString();
		path = in.readString();
		status = in.readString();
		rec_list = in.readString();
		avatar = in.readString();
		user_login = in.readString();
		user_nicename = in.readString();
		to_avatar = in.readString();
		to_user_login = in.readString();
		to_user_nicename = in.readString();
		praisenum = in.readString();
		praiseFlag = in.readInt();
		to_sex = in.readString();
		to_signature = in.readString();
		sex = in.readString();
		signature = in.readString();
		d_id = in.readString();
		smeta = in.readString();
		c_id = in.readString();
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Null strings are written as such and read back as null by the Parcel constructor.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(post_table);
		dest.writeString(post_id);
		dest.writeString(url);
		dest.writeString(uid);
		dest.writeString(to_uid);
		dest.writeString(full_name);
		dest.writeString(email);
		dest.writeString(createtime);
		dest.writeString(content);
		dest.writeString(type);
		dest.writeString(parentid);
		dest.writeString(path);
		dest.writeString(status);
		dest.writeString(rec_list);
		dest.writeString(avatar);
		dest.writeString(user_login);
		dest.writeString(user_nicename);
		dest.writeString(to_avatar);
		dest.writeString(to_user_login);
		dest.writeString(to_user_nicename);
		dest.writeString(praisenum);
		dest.writeInt(praiseFlag);
		dest.writeString(to_sex);
		dest.writeString(to_signature);
		dest.writeString(sex);
		dest.writeString(signature);
		dest.writeString(d_id);
		dest.writeString(smeta);
		dest.writeString(c_id);
	}

	/**
	 * CREATOR is the static field Android looks up to rebuild ZanInfo instances from a parcel.
	 */
	public static final Creator<ZanInfo> CREATOR = new ZanInfoCreator();
}
