/*
 * Dialog hooks for sending a quote or cancelling, each given the dialog.
 */
package com.ats.app.callback;

import android.app.Dialog;

public interface QPDialogCallBack {
	public void onSendQuoted(Dialog dialog);
	public void onCancel(Dialog dialog);
}
