/*
 * Holds one keyword record for a user and orders records by createtime through compareTo; it is
 * not Parcelable, and times and praisenum play no part in the ordering.
 */
package com.draranex.objectModel;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class UserKeyword implements Comparable<UserKeyword> {
	
	public String id;
	public String uid;
	public String keywords;
	public String createtime;
	public String praisenum;

	public int times;
	
	/**
	 * Oldest createtime first, the reverse of SharedMessage. Equal times, or a failed parse, give 0.
	 */
	@Override
	public int compareTo(UserKeyword another) {
		int result=0;
		try {
			SimpleDateFormat fomat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date formatTime1 = fomat.parse(this.createtime);
			Date formatTime2 = fomat.parse(another.createtime);
			// With this earlier than another, formatTime1 is smaller and the result negative, so
			// this sorts first.
			result = Long.compare(formatTime1.getTime(), formatTime2.getTime());

		} catch (ParseException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}

}
