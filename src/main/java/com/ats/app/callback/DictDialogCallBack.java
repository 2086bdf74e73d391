/*
 * Reports whether dictionary data loaded, and which DictConfigInfo entry was chosen.
 */
package com.ats.app.callback;

import com.ats.app.entity.DictConfigInfo;

public interface DictDialogCallBack {
	public void onInitData(boolean isSuccess);
	public void onOkSel(DictConfigInfo info);
}
