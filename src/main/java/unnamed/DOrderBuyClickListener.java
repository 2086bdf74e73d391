/*
 * Forwards a click on a buy-order row's action button to the adapter's DealListItemClick, passing
 * the order fixed at construction and the clicked view. With no callback set, the click does
 * nothing, and each row needs its own listener.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.DOrderBuyListAdapter;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.entity.FishOrderInfo;

// 我的求购：操作按钮（撤销/编辑/详细）
public final class DOrderBuyClickListener implements View.OnClickListener {
	final DOrderBuyListAdapter adapter;
	final FishOrderInfo info;

	public DOrderBuyClickListener(DOrderBuyListAdapter adapter, FishOrderInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		DealListItemClick callback = DOrderBuyListAdapter.dealListItemClickOf(adapter);
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
