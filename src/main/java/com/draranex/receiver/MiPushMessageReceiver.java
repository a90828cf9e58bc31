/*
 * Handles messages from the MiPush SDK by opening MainActivity with the message content passed as
 * its "id" extra; command results are ignored.
 */
package com.draranex.receiver;

import android.content.Context;
import android.content.Intent;

import com.draranex.activity.MainActivity;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

public class MiPushMessageReceiver extends PushMessageReceiver{

	private String content;

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
	
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		// The content is passed on unchanged, so senders must put exactly the value MainActivity
		// expects under "id".
		content = message.getContent();
		
		Intent intent = new Intent(context, MainActivity.class);
		// NEW_TASK is required to start an activity from a non-activity context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("id", content);
		context.startActivity(intent);
	}

}
