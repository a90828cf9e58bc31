/*
 * Holds a user's profile strings together with lists of entries, members, children and keywords,
 * plus a text buffer, and also serves as a post. The content, time, image-URL, image-entry,
 * like-name, comment and comment-user accessors read and write the signature, nickname, tags,
 * entries, text-buffer, keywords and children fields. Only name, nickname, avatarUrl, signature
 * and tags pass through a Parcel.
 */
package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CommunityUser implements Parcelable {
	private String						name;
	private String						nickname;
	private String						avatarUrl;
	private String						signature;
	private String[]					tags;

	/**
	 * These initializers run in every constructor, the Parcel one included. An unparcelled object
	 * therefore starts with empty lists, level 0 and an empty builder.
	 */
	private List<CommunityEntry>		entries		= new ArrayList<>();
	private int							level		= 0;
	private List<CommunityUser>			members		= new ArrayList<>();
	private List<CommunityUser>			children	= new ArrayList<>();
	private StringBuilder				textBuilder	= new StringBuilder();
	private List<String>				keywords	= new ArrayList<>();

	public List<CommunityUser> getChildren() {
		return children;
	}


	public void setLevel(int level) {
		this.level = level;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}


	public CommunityUser(String name) {
		this.name = name;
	}


	public StringBuilder getTextBuilder() {
		return textBuilder;
	}


	public void setNickname(String nickname) {
		this.nickname = nickname;
	}


	public List<String> getKeywords() {
		return keywords;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	/**
	 * Reads in the same order writeToParcel writes: name, nickname, avatarUrl, signature, then the
	 * tags array. Changing one order without the other shifts every field.
	 */
	protected CommunityUser(Parcel in) {
		name = in.readString();
		nickname = in.readString();
		avatarUrl = in.readString();
		signature = in.readString();
		tags = in.createStringArray();
	}

	public static final Creator<CommunityUser> CREATOR = new CommunityUserCreator();

	public List<CommunityEntry> getEntries() {
		return entries;
	}

	public CommunityUser() {

	}

	public void setSignature(String signature) {
		this.signature = signature;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	public String getName() {
		return name;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getSignature() {
		return signature;
	}

	public String[] getTags() {
		return tags;
	}

	public int getLevel() {
		return level;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(nickname);
		dest.writeString(avatarUrl);
		dest.writeString(signature);
		dest.writeStringArray(tags);
	}

	/**
	 * Content shares the signature field, so setContent overwrites the signature and setSignature
	 * overwrites the content.
	 */
	public void setContent(String content) {
		this.signature = content;
	}

	public String getContent() {
		return signature;
	}

	/**
	 * Time shares the nickname field, so setting either value replaces the other.
	 */
	public void setTime(String time) {
		this.nickname = time;
	}

	public String getTime() {
		return nickname;
	}

	public void setImageUrls(String[] imageUrls) {
		this.tags = imageUrls;
	}

	public String[] getImageUrls() {
		return tags;
	}

	public List<CommunityEntry> getImageEntries() {
		return entries;
	}

	/**
	 * Returns the same builder as getTextBuilder, so appended names show up through both getters.
	 */
	public StringBuilder getLikeNames() {
		return textBuilder;
	}

	public void setComments(List<String> comments) {
		this.keywords = comments;
	}

	public List<String> getComments() {
		return keywords;
	}

	public List<CommunityUser> getCommentUsers() {
		return children;
	}
}
