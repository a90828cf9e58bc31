package com.draranex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HandControlReceiver extends BroadcastReceiver {
	final TWService service;

	public HandControlReceiver(TWService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		boolean handControl = intent.getBooleanExtra("handControl", false);
		service.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putBoolean("handControl", handControl).commit();
		if (handControl) {
			service.registerSensor();
			service.sendBroadcast(new Intent("com.twapp.showHandControlHelpDialog"));
		} else if (service.sensorManager != null) {
			service.unregisterSensor();
		}
	}
}
