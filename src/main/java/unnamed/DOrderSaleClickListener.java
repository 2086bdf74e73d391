/*
 * Forwards a click on a sale-order row's quote button to the adapter's DealListItemClick, passing
 * the row's order and the clicked view. When no callback is set, the click is ignored.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.DOrderSaleListAdapter;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.entity.FishOrderInfo;

// 我要卖鱼：报价按钮
public final class DOrderSaleClickListener implements View.OnClickListener {
	final DOrderSaleListAdapter adapter;
	final FishOrderInfo info;

	public DOrderSaleClickListener(DOrderSaleListAdapter adapter, FishOrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DealListItemClick callback = DOrderSaleListAdapter.dealListItemClickOf(adapter);
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
