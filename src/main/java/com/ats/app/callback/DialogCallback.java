/*
 * Callback with one no-argument method for a dialog's yes answer.
 */
package com.ats.app.callback;

public interface DialogCallback {
	public void onDialogYes();
}
