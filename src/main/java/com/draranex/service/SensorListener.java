package com.draranex.service;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** A hand passing over the proximity sensor (near, then far within 1.5 s) toggles playback. */
public class SensorListener implements SensorEventListener {
	final TWService service;

	public SensorListener(TWService service) {
		this.service = service;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.values[0] < event.sensor.getMaximumRange()) {
			service.isNear = true;
			service.nearTime = System.currentTimeMillis();
		} else if (service.isNear) {
			service.isNear = false;
			if (System.currentTimeMillis() - service.nearTime < 1500) {
				if (service.playState == 1) {
					service.binder.pause();
				} else {
					service.binder.play();
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
