/*
 * Takes play-bar updates from any thread and writes them on the main thread into
 * MainBaseActivity's static progress bar and time text.
 */
package com.draranex.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draranex.util.DateUtils;

/**
 * MainBaseActivity.progressHandler: the player's duration (0), progress (1) and buffered part (2), in
 * seconds, onto the play bar.
 */
public class PlayProgressHandler extends Handler
{
    public PlayProgressHandler()
    {
        // Binding to the main looper lets other threads send messages while the views are only
        // ever touched on the UI thread.
        super(Looper.getMainLooper());
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        // Until an activity has set the static bar, every message is dropped, including the
        // duration.
        if (MainBaseActivity.progressBar == null)
        {
            return;
        }
        // Any other what value changes nothing.
        switch (msg.what)
        {
        case 0:
            MainBaseActivity.progressBar.setMax(msg.arg1);
            break;
        case 1:
            MainBaseActivity.progressBar.setProgress(msg.arg1);
            if (MainBaseActivity.currentTimeText != null)
            {
                // For example, what 1 with arg1 75 moves the bar to 75 and shows 75 seconds as
                // formatted by DateUtils.
                MainBaseActivity.currentTimeText.setText(DateUtils.formatDuration(msg.arg1));
            }
            break;
        case 2:
            MainBaseActivity.progressBar.setSecondaryProgress(msg.arg1);
            break;
        }
    }
}
