/*
 * Reports a tapped operation button together with its WayBillInfo item.
 */
package com.ats.app.callback;

import android.view.View;

import com.ats.app.entity.WayBillInfo;

public interface WaybillListItemClick {
	public void onItemOpBtnClick(WayBillInfo info,View btn);
}
