/*
 * Callback fired once a dialog that accepts it has been dismissed.
 */
package com.draranex.dialog;

public interface DismissListener {
	void onDismiss();
}
