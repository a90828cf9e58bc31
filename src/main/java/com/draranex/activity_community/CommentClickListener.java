package com.draranex.activity_community;

import android.view.View;

import com.draranex.objectModel.CommunityUser;
import com.draranex.objectModel.LoginInfo;
import com.draranex.twApplication.TWApplication;

public class CommentClickListener implements View.OnClickListener {
    final CommunityMainActivity activity;

    public CommentClickListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    /**
     * 当前用户的昵称，没有昵称时用登录名
     */
    static String myName() {
        LoginInfo me = TWApplication.currentUser;
        return me.user_nicename != null && !me.user_nicename.isEmpty() ? me.user_nicename : me.user_login;
    }

    @Override
    public void onClick(View v) {
        String text = activity.commentInput.getText().toString().trim();
        if (text.isEmpty() || activity.currentUser == null) {
            return;
        }
        String me = myName();
        activity.currentUser.getComments().add(me + "：" + text);
        activity.currentUser.getCommentUsers().add(new CommunityUser(me));
        activity.adapter.notifyDataSetChanged();
        activity.hideInput();
    }
}
