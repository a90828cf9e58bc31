package com.draranex.objectModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one record that is either a user or a part; a non-null name marks a part. getAnchor and
 * getPart each return null for the other kind, so exactly one of them yields an object.
 */
public class AnchorAndPart implements Parcelable {
	/**
	 * Allowed values of followState; 0 is also its default.
	 */
	public static final int STATE_NOT_FOLLOWED = 0;
	public static final int STATE_FOLLOWED = 1;
	public static final int STATE_EACH_FOLLOWED = 2;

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

	/**
	 * Not written to the Parcel, so an instance rebuilt from one always has STATE_NOT_FOLLOWED.
	 */
	public int followState = STATE_NOT_FOLLOWED;

	/**
	 * The only constructor. Reads 32 strings in the exact order writeToParcel writes them: the
	 * first 20 match Anchor's order, the last 12 are the part fields from name to
	 * comment_count_act. Any change here must be mirrored there.
	 */
	protected AnchorAndPart(Parcel in) {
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
		name = in.readString();
		description = in.readString();
		seo_title = in.readString();
		seo_keywords = in.readString();
		seo_description = in.readString();
		images = in.readString();
		list_tpl = in.readString();
		one_tpl = in.readString();
		listorder = in.readString();
		status = in.readString();
		post_content = in.readString();
		comment_count_act = in.readString();
	}

	/**
	 * Required by Parcelable under this exact public static final name; the platform uses it to
	 * rebuild instances.
	 */
	public static final Creator<AnchorAndPart> CREATOR = new AnchorAndPartCreator();

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns null when name is set, since the record is then a part. Copies the 20 user fields,
	 * except that the Anchor's id is taken from friend_id, not id.
	 */
	public Anchor getAnchor() {
		if(name != null){
			return null;
		}
		// Every call builds a new Anchor, so changes to it do not reach this record.
		Anchor anchorResult = new Anchor();
		anchorResult.setAvatar(avatar);
		anchorResult.setBirthday(birthday);
		anchorResult.setComment_counts(comment_counts);
		anchorResult.setFriend_id(friend_id);
		anchorResult.setCreate_time(create_time);
		// Example: with id "7" and friend_id "42", both id and friend_id of the result are "42".
		anchorResult.setId(friend_id);
		anchorResult.setLast_login_ip(last_login_ip);
		anchorResult.setPost_contents(post_contents);
		anchorResult.setScore(score);
		anchorResult.setLast_login_time(last_login_time);
		anchorResult.setSex(sex);
		anchorResult.setSignature(signature);
		anchorResult.setUser_activation_key(user_activation_key);
		anchorResult.setUser_email(user_email);
		anchorResult.setUser_login(user_login);
		anchorResult.setUser_nicename(user_nicename);
		anchorResult.setUser_phone(user_phone);
		anchorResult.setUser_status(user_status);
		anchorResult.setUser_type(user_type);
		anchorResult.setUser_url(user_url);
		
		return anchorResult;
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
	 * @return the comment_count_act
	 */
	public String getComment_count_act() {
		return comment_count_act;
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
	 * @return the description
	 */
	public String getDescription() {
		return description;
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
	 * @return the images
	 */
	public String getImages() {
		return images;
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
	 * @return the list_tpl
	 */
	public String getList_tpl() {
		return list_tpl;
	}
	/**
	 * @return the listorder
	 */
	public String getListorder() {
		return listorder;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the one_tpl
	 */
	public String getOne_tpl() {
		return one_tpl;
	}
	/**
	 * Returns null when name is null. Copies only the part fields plus friend_id; user fields such
	 * as avatar are dropped.
	 */
	public Part getPart() {
		
		if(name == null){
			return null;
		}
		Part part = new Part();
		part.setComment_count_act(comment_count_act);
		part.setDescription(description);
		part.setFriend_id(friend_id);
		// As in getAnchor, the part's id is friend_id, not this record's id.
		part.setId(friend_id);
		part.setImages(images);
		part.setList_tpl(list_tpl);
		part.setListorder(listorder);
		part.setName(name);
		part.setOne_tpl(one_tpl);
		part.setPost_content(post_content);
		part.setSeo_description(seo_description);
		part.setSeo_title(seo_title);
		part.setSeo_keywords(seo_keywords);
		part.setStatus(status);
		
		return part;
	}
	/**
	 * @return the post_content
	 */
	public String getPost_content() {
		return post_content;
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
	 * @return the seo_description
	 */
	public String getSeo_description() {
		return seo_description;
	}
	/**
	 * @return the seo_keywords
	 */
	public String getSeo_keywords() {
		return seo_keywords;
	}

	/**
	 * @return the seo_title
	 */
	public String getSeo_title() {
		return seo_title;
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
	 * @return the status
	 */
	public String getStatus() {
		return status;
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
	 * @param comment_count_act the comment_count_act to set
	 */
	public void setComment_count_act(String comment_count_act) {
		this.comment_count_act = comment_count_act;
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
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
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
	 * @param images the images to set
	 */
	public void setImages(String images) {
		this.images = images;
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
	 * @param list_tpl the list_tpl to set
	 */
	public void setList_tpl(String list_tpl) {
		this.list_tpl = list_tpl;
	}

	/**
	 * @param listorder the listorder to set
	 */
	public void setListorder(String listorder) {
		this.listorder = listorder;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param one_tpl the one_tpl to set
	 */
	public void setOne_tpl(String one_tpl) {
		this.one_tpl = one_tpl;
	}
	/**
	 * @param post_content the post_content to set
	 */
	public void setPost_content(String post_content) {
		this.post_content = post_content;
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
	 * @param seo_description the seo_description to set
	 */
	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}
	/**
	 * @param seo_keywords the seo_keywords to set
	 */
	public void setSeo_keywords(String seo_keywords) {
		this.seo_keywords = seo_keywords;
	}
	/**
	 * @param seo_title the seo_title to set
	 */
	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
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
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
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

	/**
	 * Write order must equal the read order in the Parcel constructor; followState is left out.
	 * null strings round-trip as null.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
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
		// Part fields start here; a null name written here makes the rebuilt record a user again.
		dest.writeString(name);
		dest.writeString(description);
		dest.writeString(seo_title);
		dest.writeString(seo_keywords);
		dest.writeString(seo_description);
		dest.writeString(images);
		dest.writeString(list_tpl);
		dest.writeString(one_tpl);
		dest.writeString(listorder);
		dest.writeString(status);
		dest.writeString(post_content);
		dest.writeString(comment_count_act);
	}
}
