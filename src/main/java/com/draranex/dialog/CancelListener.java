/*
 * Callback fired when the user chooses to cancel in a dialog.
 */
package com.draranex.dialog;

public interface CancelListener {
	void onCancel();
}
