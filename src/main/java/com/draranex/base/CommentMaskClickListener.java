/*
 * Adds nothing to its parent class: a tap on the mask toggles the fragment's comment panel.
 */
package com.draranex.base;

/** Like CancelButtonClickListener, for the mask behind the comment panel. */
public class CommentMaskClickListener extends CancelButtonClickListener {

	public CommentMaskClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
