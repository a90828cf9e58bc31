/*
 * Callback for when the set of downloads has changed.
 */
package com.draranex.fragment;

public interface DownloadChangeListener {

	void onDownloadChanged();
}
