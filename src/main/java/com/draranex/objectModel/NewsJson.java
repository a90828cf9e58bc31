/*
 * Carries one news post, mostly as strings, plus client-side download progress and list display
 * flags, and can travel through a Parcel. Only the post strings and the three ints fileLength,
 * loadedLength and downloadState are parcelled; flag, isCancelDownLoad, titlePosition and the menu
 * and selection flags stay at their defaults in a rebuilt copy. createNewsJson makes a fresh
 * instance carrying only the post strings, and compareTo orders items by numeric id, highest
 * first.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsJson implements Parcelable, Comparable<NewsJson> {

	public String post_news;
	/**
	 * Starts as an empty string rather than null, but the parcel constructor and createNewsJson
	 * both overwrite it with whatever the source holds.
	 */
	public String term_id = "";
	public String term_name;
	public String id;
	public String post_author;
	public String author;
	public String post_keywords;
	public String post_date;
	public String post_content;
	public String post_title;
	public String post_lai;
	public String post_mp;
	public String post_time;
	public String post_excerpt;
	public String post_content_filtered;
	public String post_parent;
	public String post_type;
	public String post_mime_type;
	public String comment_count;
	public String smeta;
	public String post_hits;
	public String post_like;
	public String istop;
	public String recommended;
	public String toutiao;
	public String user_login;
	public String comment_list;
	public String downloadLink;
	public String simpleImage;
	public String praisenum;
	public String post_size;
	public String url;
	/**
	 * Candidate values for downloadState, which starts at FLAG_DOWNLOADED_HISTORY.
	 */
	public static final int FLAG_DOWNLOADING = 1;
	public static final int FLAG_DOWNLOADED_HISTORY = 2;
	public static final int FLAG_NO_DOWNLOAD = 3;
	public int flag;
	public int fileLength;
	public int loadedLength;
	/**
	 * Default for new items; the parcel constructor overwrites it, createNewsJson does not.
	 */
	public int downloadState = FLAG_DOWNLOADED_HISTORY;
	public boolean isCancelDownLoad = false;
	private boolean isShowBottomMenu = false;

	/**
	 * Stays -1 until a caller assigns a position; none of these display fields go into the parcel.
	 */
	public int titlePosition = -1;
	public boolean isShowMenu = false;
	public boolean isEditSelected = false;

	public NewsJson() {

	}

	/**
	 * Must read in the same order writeToParcel writes: the strings from post_news to url, then
	 * fileLength, loadedLength and downloadState. A mismatch shifts every later value into the
	 * wrong field.
	 */
	public NewsJson(Parcel parcel) {
		post_news = parcel.readString();
		term_id = parcel.readString();
		term_name = parcel.readString();
		id = parcel.readString();
		post_author = parcel.readString();
		author = parcel.readString();
		post_keywords = parcel.readString();
		post_date = parcel.readString();
		post_content = parcel.readString();
		post_title = parcel.readString();
		post_lai = parcel.readString();
		post_mp = parcel.readString();
		post_time = parcel.readString();
		post_excerpt = parcel.readString();
		post_content_filtered = parcel.readString();
		post_parent = parcel.readString();
		post_type = parcel.readString();
		post_mime_type = parcel.readString();
		comment_count = parcel.readString();
		smeta = parcel.readString();
		post_hits = parcel.readString();
		post_like = parcel.readString();
		istop = parcel.readString();
		recommended = parcel.readString();
		toutiao = parcel.readString();
		user_login = parcel.readString();
		comment_list = parcel.readString();
		downloadLink = parcel.readString();
		simpleImage = parcel.readString();
		praisenum = parcel.readString();
		post_size = parcel.readString();
		url = parcel.readString();
		fileLength = parcel.readInt();
		loadedLength = parcel.readInt();
		downloadState = parcel.readInt();
	}

	public static final Creator<NewsJson> CREATOR = new NewsJsonCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * isShowBottomMenu is the only private field, reached through this getter and the setter
	 * below, and it is not parcelled.
	 */
	public boolean isShowBottomMenu() {
		return isShowBottomMenu;
	}

	public void setIsShowBottomMenu(boolean isShowBottomMenu) {
		this.isShowBottomMenu = isShowBottomMenu;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(post_news);
		parcel.writeString(term_id);
		parcel.writeString(term_name);
		parcel.writeString(id);
		parcel.writeString(post_author);
		parcel.writeString(author);
		parcel.writeString(post_keywords);
		parcel.writeString(post_date);
		parcel.writeString(post_content);
		parcel.writeString(post_title);
		parcel.writeString(post_lai);
		parcel.writeString(post_mp);
		parcel.writeString(post_time);
		parcel.writeString(post_excerpt);
		parcel.writeString(post_content_filtered);
		parcel.writeString(post_parent);
		parcel.writeString(post_type);
		parcel.writeString(post_mime_type);
		parcel.writeString(comment_count);
		parcel.writeString(smeta);
		parcel.writeString(post_hits);
		parcel.writeString(post_like);
		parcel.writeString(istop);
		parcel.writeString(recommended);
		parcel.writeString(toutiao);
		parcel.writeString(user_login);
		parcel.writeString(comment_list);
		parcel.writeString(downloadLink);
		parcel.writeString(simpleImage);
		parcel.writeString(praisenum);
		parcel.writeString(post_size);
		parcel.writeString(url);
		parcel.writeInt(fileLength);
		parcel.writeInt(loadedLength);
		parcel.writeInt(downloadState);
	}

	/**
	 * Returns a new NewsJson with all 32 string fields copied from the source, or null when the
	 * source is null. Download and display state is not copied, so the result has downloadState
	 * FLAG_DOWNLOADED_HISTORY, flag and both lengths 0, titlePosition -1 and every boolean false.
	 */
	public static NewsJson createNewsJson(NewsJson newsJson) {
		NewsJson newsItem = new NewsJson();
		if (null != newsJson) {
			newsItem.post_news = newsJson.post_news;
			newsItem.comment_count = newsJson.comment_count;
			newsItem.comment_list = newsJson.comment_list;
			newsItem.downloadLink = newsJson.downloadLink;
			newsItem.id = newsJson.id;
			newsItem.istop = newsJson.istop;
			newsItem.post_author = newsJson.post_author;
			newsItem.author = newsJson.author;
			newsItem.post_content = newsJson.post_content;
			newsItem.post_content_filtered = newsJson.post_content_filtered;
			newsItem.post_date = newsJson.post_date;
			newsItem.post_excerpt = newsJson.post_excerpt;
			newsItem.post_hits = newsJson.post_hits;
			newsItem.post_keywords = newsJson.post_keywords;
			newsItem.post_lai = newsJson.post_lai;
			newsItem.post_like = newsJson.post_like;
			newsItem.post_mime_type = newsJson.post_mime_type;
			newsItem.post_mp = newsJson.post_mp;
			newsItem.post_parent = newsJson.post_parent;
			newsItem.post_time = newsJson.post_time;
			newsItem.post_title = newsJson.post_title;
			newsItem.post_type = newsJson.post_type;
			newsItem.post_size = newsJson.post_size;
			newsItem.praisenum = newsJson.praisenum;
			newsItem.recommended = newsJson.recommended;
			newsItem.simpleImage = newsJson.simpleImage;
			newsItem.smeta = newsJson.smeta;
			newsItem.term_id = newsJson.term_id;
			newsItem.term_name = newsJson.term_name;
			newsItem.toutiao = newsJson.toutiao;
			newsItem.url = newsJson.url;
			newsItem.user_login = newsJson.user_login;
		} else {
			newsItem = null;
		}
		return newsItem;
	}

	@Override
	public int compareTo(NewsJson another) {
		int result = 0;
		try {
			Integer selfId = Integer.valueOf(id);
			result = Integer.valueOf(another.id).compareTo(selfId);
		} catch (Exception e) {

		}
		return result;
	}

}
