/*
 * Holds one post record as public strings plus a nested array of further ThemeNewsJson items, and
 * can be passed through a Parcel. writeToParcel writes the strings and then the array, and the
 * Parcel constructor reads them back in the same order, so a parcel carries the whole tree, with
 * each child writing and reading its own children the same way. slide_url is not part of the
 * parcel.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class ThemeNewsJson implements Parcelable {

	public String term_id;
	public String term_name;
	public String id;
	public String post_author;
	public String post_news;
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
	public String post_size;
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


	public String zhuti;
	public String zhutitle;
	public String url;
	public String slide_url;
	/**
	 * Child items; may be null, and the parcel constructor leaves it null when the parcel holds no
	 * array.
	 */
	private ThemeNewsJson[] themeNewsJsons;

	public ThemeNewsJson() {

	}

	/**
	 * Reads strings in writeToParcel's order from term_id to url, then the child array last; any
	 * change to one order must be made in the other.
	 */
	public ThemeNewsJson(Parcel parcel) {
		term_id = parcel.readString();
		term_name = parcel.readString();
		id = parcel.readString();
		post_author = parcel.readString();
		post_news = parcel.readString();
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
		post_size = parcel.readString();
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
		zhuti = parcel.readString();
		zhutitle = parcel.readString();
		url = parcel.readString();

		// Passing this class's loader lets the parcel find ThemeNewsJson when it recreates each
		// child; the call returns a plain Parcelable[] that cannot simply be cast to
		// ThemeNewsJson[].
		Parcelable[] parcelables = parcel
				.readParcelableArray(ThemeNewsJson.class.getClassLoader());
		if (parcelables != null) {
			// Arrays.copyOf with a target type builds a real ThemeNewsJson[] holding the same
			// elements; an element of another type would throw ArrayStoreException.
			themeNewsJsons = Arrays.copyOf(parcelables, parcelables.length,
					ThemeNewsJson[].class);
		}

	}

	public static final Creator<ThemeNewsJson> CREATOR = new ThemeNewsJsonCreator();

	@Override
	public int describeContents() {

		return 0;
	}

	/**
	 * Returns the array itself, not a copy, so changes the caller makes to it show up here.
	 */
	public ThemeNewsJson[] getThemeNewsJsons() {
		return themeNewsJsons;
	}

	public void setThemeNewsJsons(ThemeNewsJson[] themeNewsJsons) {
		this.themeNewsJsons = themeNewsJsons;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {

		parcel.writeString(term_id);
		parcel.writeString(term_name);
		parcel.writeString(id);
		parcel.writeString(post_author);
		parcel.writeString(post_news);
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
		parcel.writeString(post_size);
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
		parcel.writeString(zhuti);
		parcel.writeString(zhutitle);
		parcel.writeString(url);
		// Written last to match the read order; flag 0 is passed on to each child's writeToParcel.
		parcel.writeParcelableArray(themeNewsJsons, 0);
	}



}
