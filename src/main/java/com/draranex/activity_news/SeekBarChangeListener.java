/*
 * Seeks the player only when the finger lifts, not on every progress change, so one drag sends a
 * single seek; progress passes unchanged, so the bar's range must match seekTo's units.
 */
package com.draranex.activity_news;

import android.widget.SeekBar;

import com.draranex.twApplication.TWApplication;

public class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

	final NewsDetialActivity activity;

	public SeekBarChangeListener(NewsDetialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (TWApplication.player != null)
			TWApplication.player.seekTo(seekBar.getProgress());
	}
}
