/*
 * Holds one user account record as public fields and lets Android pass it between components as a
 * Parcelable. The Parcel constructor reads values in exactly the order writeToParcel writes them,
 * and CREATOR is the static field the platform looks up to rebuild an instance from a parcel.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginInfo implements Parcelable {
	public String id;
	public String user_login;
	public String user_nicename;
	public String user_phone;
	public String user_email;
	public String user_url;
	public String avatar;
	public String sex;
	public String birthday;
	public String signature;
	public String last_login_ip;
	public String last_login_time;
	public String create_time;
	public String user_activation_key;

	public int fansNum;
	public int attentionsNum;
	public String user_status;
	public String score;
	public String user_type;
	public int state;
	public int login_type;
	
	public String keywords;

	public LoginInfo() {
	}

	/**
	 * Reads must mirror writeToParcel field for field, because a parcel carries no names; moving
	 * or adding one read without the matching write shifts every later value. login_type is
	 * neither read nor written, so a rebuilt copy has it at 0.
	 */
	public LoginInfo(Parcel parcel) {
		id = parcel.readString();
		user_login = parcel.readString();
		user_nicename = parcel.readString();
		user_phone = parcel.readString();
		user_email = parcel.readString();
		user_url = parcel.readString();
		avatar = parcel.readString();
		sex = parcel.readString();
		birthday = parcel.readString();
		signature = parcel.readString();
		last_login_ip = parcel.readString();
		last_login_time = parcel.readString();
		create_time = parcel.readString();
		user_activation_key = parcel.readString();
		user_status = parcel.readString();
		score = parcel.readString();
		user_type = parcel.readString();
		// The three ints come after all the strings, in the order state, fansNum, attentionsNum,
		// which is not the order the fields are declared in.
		state = parcel.readInt();
		fansNum = parcel.readInt();
		attentionsNum = parcel.readInt();
		keywords = parcel.readString();
	}

	public static final Creator<LoginInfo> CREATOR = new LoginInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(user_login);
		parcel.writeString(user_nicename);
		parcel.writeString(user_phone);
		parcel.writeString(user_email);
		parcel.writeString(user_url);
		parcel.writeString(avatar);
		parcel.writeString(sex);
		parcel.writeString(birthday);
		parcel.writeString(signature);
		parcel.writeString(last_login_ip);
		parcel.writeString(last_login_time);
		parcel.writeString(create_time);
		parcel.writeString(user_activation_key);
		parcel.writeString(user_status);
		parcel.writeString(score);
		parcel.writeString(user_type);
		parcel.writeInt(state);
		parcel.writeInt(fansNum);
		parcel.writeInt(attentionsNum);
		parcel.writeString(keywords);
	}

}
