/*
 * Handles the deal button of one offer row in an order's offer list. On click it fetches the
 * adapter's quote callback through the adapter's static accessor and passes this row's offer to
 * onDone. When no callback is set, the tap does nothing.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.FishOrderOfferListAdapter;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.entity.FishOrderOfferInfo;

// 订单报价列表：成交按钮
public final class FishOrderOfferDealClickListener implements View.OnClickListener {
	final FishOrderOfferListAdapter adapter;
	final FishOrderOfferInfo offerInfo;

	public FishOrderOfferDealClickListener(FishOrderOfferListAdapter adapter, FishOrderOfferInfo offerInfo) {
		this.adapter = adapter;
		this.offerInfo = offerInfo;
	}

	@Override
	public void onClick(View v) {
		QuoteCallback callback = FishOrderOfferListAdapter.quoteCallbackOf(adapter);
		if (callback != null) {
			callback.onDone(offerInfo);
		}
	}
}
