package com.draranex.service;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCallListener extends PhoneStateListener {
	final TWService service;

	public PhoneCallListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if ((state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK)
				&& service.playState == 1) {
			service.binder.pause();
			service.isPaused = true;
		} else if (state == TelephonyManager.CALL_STATE_IDLE && service.isPaused) {
			service.binder.play();
			service.isPaused = false;
		}
	}
}
