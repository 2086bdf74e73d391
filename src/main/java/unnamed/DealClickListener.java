/*
 * Forwards a click on a deal-list row's quote button to the adapter's DealListItemClick, passing
 * the row's order and the clicked view. When no callback is set, nothing happens.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.DealListAdapter;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.entity.FishOrderInfo;

// 交易列表：报价按钮
public final class DealClickListener implements View.OnClickListener {
	final DealListAdapter adapter;
	final FishOrderInfo info;

	public DealClickListener(DealListAdapter adapter, FishOrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DealListItemClick callback = DealListAdapter.dealListItemClickOf(adapter);
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
