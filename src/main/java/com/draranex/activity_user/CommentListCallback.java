/*
 * Turns a comment-list reply into SharedMessage entries, merges them into the page's loaded
 * messages and redraws; on failure nothing is merged, but refresh and load-more still stop.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.Comments;
import com.draranex.objectModel.SharedMessage;
import com.draranex.util.ApiCallback;
import com.draranex.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommentListCallback implements ApiCallback {
	final IHomePagerActivity activity;

	public CommentListCallback(IHomePagerActivity activity) {
		this.activity = activity;
	}

	/**
	 * 把评论列表（"results"）转成动态：每条评论一条，头像为相对路径时加上 avatarBase
	 */
	static List<SharedMessage> toMessages(String body, String avatarBase) {
		List<SharedMessage> messages = new ArrayList<>();
		try {
			// A malformed body throws before the loop runs, so the result is an empty list rather
			// than an exception.
			for (Comments c : JsonParser.parseList(new JSONObject(body).getString("results"), Comments.class)) {
				// An avatar containing "http" anywhere is kept as is; a relative one such as
				// "a/1.png" becomes avatarBase + "a/1.png"; null or empty is left alone.
				if (c.avatar != null && !c.avatar.equals("") && !c.avatar.contains("http")) {
					c.avatar = avatarBase + c.avatar;
				}
				SharedMessage m = new SharedMessage();
				m.uid = c.uid;
				m.content = c.content;
				m.createtime = c.createtime;
				m.avatar = c.avatar;
				m.user_nicename = c.user_nicename;
				m.object_id = c.post_id;
				m.setComments(c);
				m.getCommentsList().add(c);
				m.compare_time = c.createtime;
				messages.add(m);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return messages;
	}

	@Override
	public void onSuccess(String body) {
		show(toMessages(body, "http://server.example/data/upload/avatar/"));
	}

	@Override
	public void onFailure(String message) {
		show(new ArrayList<SharedMessage>());
	}

	private void show(List<SharedMessage> commentMessages) {
		// loadedMessages grows across calls; it is sorted by SharedMessage's natural order and
		// copied into a fresh sharedMessages list.
		activity.loadedMessages.addAll(commentMessages);
		Collections.sort(activity.loadedMessages);
		activity.sharedMessages = new ArrayList<>(activity.loadedMessages);
		activity.adapter.notifyDataSetChanged();
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Only with userInfo null is the merged list saved under "dongtai_message_zhuye".
		if (activity.userInfo == null) {
			activity.messageDb.saveMessages("dongtai_message_zhuye", activity.sharedMessages);
		}
	}
}
