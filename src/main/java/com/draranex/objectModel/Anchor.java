package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable user record; all twenty fields are strings, numeric values included, and any of them
 * may be null.
 */
public class Anchor implements Parcelable{

	private String id;
	private String friend_id;
	private String user_login;
	private String user_nicename;
	private String user_phone;
	private String user_email;
	private String user_url;
	private String avatar;
	private String post_contents;
	private String sex;
	private String birthday;
	private String signature;
	private String last_login_ip;
	private String last_login_time;
	private String create_time;
	private String user_activation_key;
	private String comment_counts;
	private String user_status;
	private String score;
	private String user_type;
	
	
	/**
	 * Leaves every field null; AnchorAndPart.getAnchor fills a fresh instance through the setters.
	 */
	public Anchor() {
		super();
	}
	/**
	 * Reads the twenty strings in exactly the order writeToParcel writes them. Adding, removing or
	 * reordering a field must change both places, or every later field lands in the wrong member.
	 */
	protected Anchor(Parcel in) {
		id = in.readString();
		friend_id = in.readString();
		user_login = in.readString();
		user_nicename = in.readString();
		user_phone = in.readString();
		user_email = in.readString();
		user_url = in.readString();
		avatar = in.readString();
		post_contents = in.readString();
		sex = in.readString();
		birthday = in.readString();
		signature = in.readString();
		last_login_ip = in.readString();
		last_login_time = in.readString();
		create_time = in.readString();
		user_activation_key = in.readString();
		comment_counts = in.readString();
		user_status = in.readString();
		score = in.readString();
		user_type = in.readString();
	}
	
	/**
	 * Required by Parcelable under this exact public static final name; the platform uses it to
	 * rebuild instances from a Parcel.
	 */
	public static final Creator<Anchor> CREATOR = new AnchorCreator();
	
	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}
	/**
	 * @return the avatar
	 */
	public String getAvatar() {
		return avatar;
	}
	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}
	/**
	 * @return the comment_counts
	 */
	public String getComment_counts() {
		return comment_counts;
	}
	/**
	 * @return the create_time
	 */
	public String getCreate_time() {
		return create_time;
	}
	/**
	 * @return the friend_id
	 */
	public String getFriend_id() {
		return friend_id;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * @return the last_login_ip
	 */
	public String getLast_login_ip() {
		return last_login_ip;
	}
	/**
	 * @return the last_login_time
	 */
	public String getLast_login_time() {
		return last_login_time;
	}
	
	/**
	 * @return the post_contents
	 */
	public String getPost_contents() {
		return post_contents;
	}
	/**
	 * @return the score
	 */
	public String getScore() {
		return score;
	}

	/**
	 * @return the sex
	 */
	public String getSex() {
		return sex;
	}
	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * @return the user_activation_key
	 */
	public String getUser_activation_key() {
		return user_activation_key;
	}
	/**
	 * @return the user_email
	 */
	public String getUser_email() {
		return user_email;
	}
	/**
	 * @return the user_login
	 */
	public String getUser_login() {
		return user_login;
	}
	/**
	 * @return the user_nicename
	 */
	public String getUser_nicename() {
		return user_nicename;
	}
	/**
	 * @return the user_phone
	 */
	public String getUser_phone() {
		return user_phone;
	}
	/**
	 * @return the user_status
	 */
	public String getUser_status() {
		return user_status;
	}
	/**
	 * @return the user_type
	 */
	public String getUser_type() {
		return user_type;
	}
	/**
	 * @return the user_url
	 */
	public String getUser_url() {
		return user_url;
	}
	/**
	 * @param avatar the avatar to set
	 */
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * @param comment_counts the comment_counts to set
	 */
	public void setComment_counts(String comment_counts) {
		this.comment_counts = comment_counts;
	}
	/**
	 * @param create_time the create_time to set
	 */
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	/**
	 * @param friend_id the friend_id to set
	 */
	public void setFriend_id(String friend_id) {
		this.friend_id = friend_id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param last_login_ip the last_login_ip to set
	 */
	public void setLast_login_ip(String last_login_ip) {
		this.last_login_ip = last_login_ip;
	}
	/**
	 * @param last_login_time the last_login_time to set
	 */
	public void setLast_login_time(String last_login_time) {
		this.last_login_time = last_login_time;
	}
	
	/**
	 * @param post_contents the post_contents to set
	 */
	public void setPost_contents(String post_contents) {
		this.post_contents = post_contents;
	}
	/**
	 * @param score the score to set
	 */
	public void setScore(String score) {
		this.score = score;
	}
	/**
	 * @param sex the sex to set
	 */
	public void setSex(String sex) {
		this.sex = sex;
	}
	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * @param user_activation_key the user_activation_key to set
	 */
	public void setUser_activation_key(String user_activation_key) {
		this.user_activation_key = user_activation_key;
	}
	/**
	 * @param user_email the user_email to set
	 */
	public void setUser_email(String user_email) {
		this.user_email = user_email;
	}
	/**
	 * @param user_login the user_login to set
	 */
	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}
	/**
	 * @param user_nicename the user_nicename to set
	 */
	public void setUser_nicename(String user_nicename) {
		this.user_nicename = user_nicename;
	}
	/**
	 * @param user_phone the user_phone to set
	 */
	public void setUser_phone(String user_phone) {
		this.user_phone = user_phone;
	}
	/**
	 * @param user_status the user_status to set
	 */
	public void setUser_status(String user_status) {
		this.user_status = user_status;
	}
	/**
	 * @param user_type the user_type to set
	 */
	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}
	/**
	 * @param user_url the user_url to set
	 */
	public void setUser_url(String user_url) {
		this.user_url = user_url;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order must stay id first through user_type last, matching the Parcel constructor; null
		// strings are written and read back as null.
		dest.writeString(id);
		dest.writeString(friend_id);
		dest.writeString(user_login);
		dest.writeString(user_nicename);
		dest.writeString(user_phone);
		dest.writeString(user_email);
		dest.writeString(user_url);
		dest.writeString(avatar);
		dest.writeString(post_contents);
		dest.writeString(sex);
		dest.writeString(birthday);
		dest.writeString(signature);
		dest.writeString(last_login_ip);
		dest.writeString(last_login_time);
		dest.writeString(create_time);
		dest.writeString(user_activation_key);
		dest.writeString(comment_counts);
		dest.writeString(user_status);
		dest.writeString(score);
		dest.writeString(user_type);
	}
}
