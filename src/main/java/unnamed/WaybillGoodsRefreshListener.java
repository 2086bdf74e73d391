/*
 * Pull-to-refresh handler for the goods waybill list that sets the fragment's page to zero and
 * queries its waybills with the "REFRESH" tag.
 */
package unnamed;

import com.ats.app.fragment.WaybillGoodsFragment;
import com.ats.app.view.CustomListView;

public final class WaybillGoodsRefreshListener implements CustomListView.OnRefreshListener {
	final WaybillGoodsFragment fragment;

	public WaybillGoodsRefreshListener(WaybillGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
        // The page is reset before the query call.
        WaybillGoodsFragment.setCurrentPage(fragment, 0);
        WaybillGoodsFragment.queryWaybillList(fragment, "REFRESH");
    }
}
