/*
 * Forwards a click on a vehicle-waybill row's view-quotes button to the adapter's
 * WaybillListItemClick, passing the waybill and the clicked view. When no callback is set, the
 * click is ignored.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.WaybillCarListAdapter;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.entity.WayBillInfo;

// 车源运单列表：查看报价按钮
public final class WaybillCarClickListener implements View.OnClickListener {
	final WaybillCarListAdapter adapter;
	final WayBillInfo info;

	public WaybillCarClickListener(WaybillCarListAdapter adapter, WayBillInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		WaybillListItemClick callback = WaybillCarListAdapter.itemClickOf(adapter);
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
