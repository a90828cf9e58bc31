/*
 * Operations the host calls to post a message, optionally as a reply, or reload.
 */
package com.draranex.activity_user;

import com.draranex.objectModel.Comments;

/**
 * 节目留言页的操作（AnchorMessageFragment 实现）
 */
public interface AnchorFragmentCallback {
    void sendMessage(String content, Comments replyTo);

    void reload();
}
