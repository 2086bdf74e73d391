/*
 * Forwards a click on a goods row's action button to the adapter's WaybillListItemClick, read
 * through its instance getter, passing the waybill and the clicked view. When no callback is set,
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.WaybillGoodsListAdapter;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.entity.WayBillInfo;

// 我的货源：操作按钮（撤销/编辑/详细）
public final class GoodsActionClickListener implements View.OnClickListener {
	final WaybillGoodsListAdapter adapter;
	final WayBillInfo info;

	public GoodsActionClickListener(WaybillGoodsListAdapter adapter, WayBillInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		WaybillListItemClick callback = adapter.getWaybillListItemClick();
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
