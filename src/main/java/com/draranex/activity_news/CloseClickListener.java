/*
 * Inherits onClick unchanged, so a click calls DownLoadsActivity.closeActivity just as
 * BackClickListener does.
 */
package com.draranex.activity_news;

/** Like BackClickListener (DownLoadsActivity sets that one on the same view afterwards). */
public class CloseClickListener extends BackClickListener {

	public CloseClickListener(DownLoadsActivity activity) {
		super(activity);
	}
}
