/*
 * Sends the trimmed input text through the current fragment as a reply to the selected comment,
 * then hides the panel. Empty text or no logged-in user only shows a toast.
 */
package com.draranex.activity_user;

import android.view.View;
import android.widget.Toast;

import com.draranex.twApplication.TWApplication;

public class ReplyClickListener implements View.OnClickListener {
    final AnchorActivity activity;

    public ReplyClickListener(AnchorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String text = activity.commentInput.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(activity, "说点什么吧", Toast.LENGTH_SHORT).show();
        } else if (TWApplication.currentUser == null) {
            Toast.makeText(activity, "您未登录", Toast.LENGTH_SHORT).show();
        } else {
            // selectedComment is the message last picked through
            // MessageLoadCallback.onMessageSelected.
            activity.currentFragment.sendMessage(text, activity.selectedComment);
            activity.hideCommentPanel();
        }
    }
}
