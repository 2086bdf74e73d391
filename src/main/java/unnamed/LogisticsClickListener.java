/*
 * Forwards a click on a logistics row's quote button to the adapter's WaybillListItemClick,
 * passing the waybill and the clicked view. When no callback is set, nothing happens.
 */
package unnamed;

import android.view.View;

import com.ats.app.adapter.LogisticsListAdapter;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.entity.WayBillInfo;

// 物流运单列表：报价按钮
public final class LogisticsClickListener implements View.OnClickListener {
	final LogisticsListAdapter adapter;
	final WayBillInfo info;

	public LogisticsClickListener(LogisticsListAdapter adapter, WayBillInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		WaybillListItemClick callback = LogisticsListAdapter.itemClickOf(adapter);
		if (callback != null) {
			callback.onItemOpBtnClick(info, v);
		}
	}
}
