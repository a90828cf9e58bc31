/*
 * Holds one message record as public strings that mix post fields and user profile fields, plus
 * one Comments object, a list of them and two boolean flags behind accessors. Instances are
 * ordered by compare_time through compareTo, and the class is not Parcelable.
 */
package com.draranex.objectModel;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Silences the lint warning for building SimpleDateFormat without an explicit Locale; parsing uses
 * the device default locale.
 */
@SuppressLint("SimpleDateFormat")
public class SharedMessage implements Comparable<SharedMessage> {

	public String description;
	public String uid;
	public String id;
	public String object_id;
	public String post_date;
	public String post_title;
	/**
	 * Read only by compareTo and expected in the yyyy-MM-dd HH:mm:ss pattern; text in any other
	 * form makes compareTo return 0 for that pair.
	 */
	public String compare_time;
	public String title;
	public String createtime;
	public String author;
	public String istop;
	public String post_type;
	public String content;
	public String type;
	public String praisenum;
	public String commentlist;
	public String post_keywords;

	public String simpleImage;
	public String post_author;
	public String post_like;
	public String post_size;
	public String url;
	public String post_hits;
	public String post_parent;
	public String comment_count;
	public String smeta;
	public String post_news;
	public String post_excerpt;
	public String post_content;
	public String toutiao;
	public String recommended;
	public String post_content_filtered;
	public String post_mp;
	public String user_login;
	public String post_mime_type;
	public String post_lai;
	public String post_time;
	public String term_id;
	public String sex;
	public String signature;
	public String avatar;
	public String user_pass;
	public String user_email;
	public String user_phone;
	public String birthday;
	public String user_url;
	public String user_status;
	public String user_type;
	public String user_nicename;

	private Comments comments;
	/**
	 * Starts as an empty list so getCommentsList is non-null until setCommentsList replaces it,
	 * and that setter accepts null.
	 */
	private List<Comments> commentsList = new ArrayList<Comments>();
	private boolean sharedMessage = false;
	private boolean showMore = false;


	/**
	 * Newest compare_time first. Equal times, or a failed parse, give 0. A new SimpleDateFormat
	 * per call, because the class is not thread-safe.
	 */
	@Override public int compareTo(SharedMessage another) {
		int result = 0;
		try {
			SimpleDateFormat fomat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date formatTime1 = fomat.parse(this.compare_time);
			Date formatTime2 = fomat.parse(another.compare_time);
			// Arguments go other first, then this, so the later time sorts first: if another is
			// later, formatTime2 is bigger, the result is positive and this item goes after it.
			result = Long.compare(formatTime2.getTime(), formatTime1.getTime());

		} catch (ParseException e) {
			result = 0;
			e.printStackTrace();
		}
		return result;
	}
	
	public Comments getComments() {
		return comments;
	}

	public List<Comments> getCommentsList() {
		return commentsList;
	}

	public boolean isSharedMessage() {
		return sharedMessage;
	}

	public boolean isShowMore() {
		return showMore;
	}

	public void setComments(Comments comments) {
		this.comments = comments;
	}

	public void setCommentsList(List<Comments> commentsList) {
		this.commentsList = commentsList;
	}

	public void setIsSharedMessage(boolean isSharedMessage) {
		sharedMessage = isSharedMessage;
	}

	public void setIsShowMore(boolean isShowMore) {
		showMore = isShowMore;
	}

}
