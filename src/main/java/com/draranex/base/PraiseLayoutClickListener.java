package com.draranex.base;

public class PraiseLayoutClickListener extends HeaderPraiseClickListener {

	public PraiseLayoutClickListener(NewsDetialFragment fragment) {
		super(fragment);
	}
}
