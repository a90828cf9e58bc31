// Stand-in for the push SDK's PushMessageReceiver: turns the String extra "content"
// of its broadcast into a MiPushMessage and hands it to onReceiveMessage.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        MiPushMessage message = new MiPushMessage();
        message.content = intent.getStringExtra("content");
        onReceiveMessage(context, message);
    }

    public void onReceiveMessage(Context context, MiPushMessage message)
    {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message)
    {
    }
}
