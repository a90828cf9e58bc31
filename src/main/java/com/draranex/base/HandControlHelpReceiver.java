/*
 * When its broadcast arrives, shows a one-button dialog explaining gesture control. Only the
 * activity in front acts, so several registered activities do not stack dialogs.
 */
package com.draranex.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HandControlHelpReceiver extends BroadcastReceiver
{
    final MainBaseActivity activity;
    
    public HandControlHelpReceiver(MainBaseActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (activity != MainBaseActivity.frontActivity)
        {
            return;
        }
        new AlertDialog.Builder(activity).setTitle("听闻")
                .setMessage("手势控制已开启：手在手机听筒上方挥过一下，即可播放或暂停。")
                .setPositiveButton("确定", null).show();
    }
}
