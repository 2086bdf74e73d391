/*
 * Quote dialog outcomes: cancel, or send the filled WaybillQPriceVO.
 */
package com.ats.app.callback;

import com.ats.app.entity.WaybillQPriceVO;

public interface WaybillQPDialogCallback {
	public void onCancel();
	public void onSendQuoted(WaybillQPriceVO info);
}
