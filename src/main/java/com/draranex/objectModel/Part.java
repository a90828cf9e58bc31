/*
 * Describes a record with private string fields behind getters and setters plus a public
 * followState, and can be passed through a Parcel. The fourteen strings are written and read back
 * in one fixed order; followState and its STATE_ constants are not part of the parcel.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

public class Part implements Parcelable {
	/**
	 * Meant to hold one of STATE_NOT_FOLLOWED, STATE_FOLLOWED or STATE_EACH_FOLLOWED; starts at
	 * STATE_NOT_FOLLOWED, and an instance rebuilt from a parcel is back at that value because the
	 * field is never written.
	 */
	public int followState = 0;
	public static final int STATE_NOT_FOLLOWED = 0 ;
	public static final int STATE_FOLLOWED = 1 ;
	public static final int STATE_EACH_FOLLOWED = 2 ;
	private String id;
	private String friend_id;
	private String name;
	private String description;
	private String seo_title;
	private String seo_keywords;
	private String seo_description;
	private String images;
	private String list_tpl;
	private String one_tpl;
	private String listorder;
	private String status;
	private String post_content;
	private String comment_count_act;

	public Part() {
	}

	/**
	 * Protected, so only code in this package or subclasses can call it. Reads follow
	 * writeToParcel exactly, id first and comment_count_act last; a new field has to be added at
	 * the same position in both methods.
	 */
	protected Part(Parcel in) {
		this.id = in.readString();
		this.friend_id = in.readString();
		this.name = in.readString();
		this.description = in.readString();
		this.seo_title = in.readString();
		this.seo_keywords = in.readString();
		this.seo_description = in.readString();
		this.images = in.readString();
		this.list_tpl = in.readString();
		this.one_tpl = in.readString();
		this.listorder = in.readString();
		this.status = in.readString();
		this.post_content = in.readString();
		this.comment_count_act = in.readString();
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Writes every string field, null ones included; Parcel records a null string so readString
	 * returns null again on the other side.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.friend_id);
		dest.writeString(this.name);
		dest.writeString(this.description);
		dest.writeString(this.seo_title);
		dest.writeString(this.seo_keywords);
		dest.writeString(this.seo_description);
		dest.writeString(this.images);
		dest.writeString(this.list_tpl);
		dest.writeString(this.one_tpl);
		dest.writeString(this.listorder);
		dest.writeString(this.status);
		dest.writeString(this.post_content);
		dest.writeString(this.comment_count_act);
	}

	/**
	 * Static CREATOR field that Android reads to rebuild Part instances from a parcel.
	 */
	public static final Creator<Part> CREATOR = new PartCreator();

	/**
	 * Getters and setters are plain field access with no checks; all values are strings, including
	 * listorder and status, so callers must parse them if they need numbers.
	 */
	public String getComment_count_act() {
		return comment_count_act;
	}

	public String getDescription() {
		return description;
	}

	public String getFriend_id() {
		return friend_id;
	}

	public String getId() {
		return id;
	}

	public String getImages() {
		return images;
	}

	public String getList_tpl() {
		return list_tpl;
	}

	public String getListorder() {
		return listorder;
	}

	public String getName() {
		return name;
	}

	public String getOne_tpl() {
		return one_tpl;
	}

	public String getPost_content() {
		return post_content;
	}

	public String getSeo_description() {
		return seo_description;
	}

	public String getSeo_keywords() {
		return seo_keywords;
	}

	public String getSeo_title() {
		return seo_title;
	}

	public String getStatus() {
		return status;
	}

	public void setComment_count_act(String comment_count_act) {
		this.comment_count_act = comment_count_act;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public void setList_tpl(String list_tpl) {
		this.list_tpl = list_tpl;
	}

	public void setListorder(String listorder) {
		this.listorder = listorder;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOne_tpl(String one_tpl) {
		this.one_tpl = one_tpl;
	}

	public void setPost_content(String post_content) {
		this.post_content = post_content;
	}

	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}

	public void setSeo_keywords(String seo_keywords) {
		this.seo_keywords = seo_keywords;
	}

	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	
}
