/*
 * Reports a tapped operation button together with its FishOrderInfo item.
 */
package com.ats.app.callback;

import android.view.View;

import com.ats.app.entity.FishOrderInfo;

public interface DealListItemClick {
	public void onItemOpBtnClick(FishOrderInfo info,View btn);
}
