/*
 * Reacts to any broadcast it is registered for by showing a short toast that suggests listening to
 * this large news audio over WiFi. The intent's contents are not read.
 */
package com.draranex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class NewsTooLargeReceiver extends BroadcastReceiver {

	final NewsDetialFragment fragment;

	public NewsTooLargeReceiver(NewsDetialFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "该新闻音频较大，建议在WiFi下收听", Toast.LENGTH_SHORT).show();
	}
}
