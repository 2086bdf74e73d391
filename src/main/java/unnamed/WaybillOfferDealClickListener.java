/*
 * Handles the deal button of one waybill offer row. It reads the adapter's quote callback and
 * passes this row's offer to onDone. With no callback set, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.WaybillOfferListAdapter;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.entity.WaybillOfferInfo;

// 运单报价列表：成交按钮
public final class WaybillOfferDealClickListener implements View.OnClickListener {
	final WaybillOfferListAdapter adapter;
	final WaybillOfferInfo offerInfo;

	public WaybillOfferDealClickListener(WaybillOfferListAdapter adapter, WaybillOfferInfo offerInfo) {
		this.adapter = adapter;
		this.offerInfo = offerInfo;
	}

	@Override
	public void onClick(View v) {
		QuoteCallback callback = adapter.getQuoteCallback();
		if (callback != null) {
			callback.onDone(offerInfo);
		}
	}
}
