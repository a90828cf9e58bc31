/*
 * Runs on every global layout of the community screen and closes the comment input when the soft
 * keyboard goes away.
 */
package com.draranex.activity_community;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘收起后关闭评论输入框
 */
public class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommunityMainActivity activity;
    private boolean keyboardShown;

    public LayoutChangeListener(CommunityMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View root = activity.overlayView.getRootView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        // The keyboard counts as gone when the visible frame is at least 85% of the root height.
        // With a 2000-pixel root, a frame of 1700 pixels or more means gone.
        boolean keyboardGone = frame.height() >= root.getHeight() * 0.85f;
        // Acts only on the change from shown to gone, so a layout that happens before the keyboard
        // has appeared does not close the input.
        if (activity.inputVisible && keyboardShown && keyboardGone) {
            activity.hideInput();
        }
        keyboardShown = !keyboardGone;
    }
}
