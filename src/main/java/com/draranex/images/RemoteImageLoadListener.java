package com.draranex.images;

/** Like LocalImageLoadListener, for images fetched from the web. */
public class RemoteImageLoadListener extends LocalImageLoadListener {
	public RemoteImageLoadListener(ImageDetailFragment fragment) {
		super(fragment);
	}
}
