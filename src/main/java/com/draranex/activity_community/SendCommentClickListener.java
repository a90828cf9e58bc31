/*
 * Adds the trimmed input as a comment to currentUser's in-memory lists, then refreshes the list
 * and hides the input; nothing here sends it anywhere.
 */
package com.draranex.activity_community;

import android.view.View;

import com.draranex.objectModel.CommunityUser;
import com.draranex.util.UserPrefs;

public class SendCommentClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public SendCommentClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.commentInput.getText().toString().trim();
        if (text.isEmpty() || activity.currentUser == null) {
            return;
        }
        String me = UserPrefs.getUserName(activity);
        // E.g. user u1 and text hi store "u1：hi" with a full-width colon, and a CommunityUser for
        // u1 is appended to commentUsers in step.
        activity.currentUser.getComments().add(me + "：" + text);
        activity.currentUser.getCommentUsers().add(new CommunityUser(me));
        activity.adapter.notifyDataSetChanged();
        activity.hideInput();
    }
}
