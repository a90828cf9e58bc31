package com.draranex.base;

/** Same job as CancelButtonClickListener, for the mask behind the comment panel. */
public class CommentMaskClickListener extends CancelButtonClickListener {

	public CommentMaskClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
