/*
 * Pull-to-refresh handler for the car waybill list that sets the fragment's page to zero and
 * queries its waybills with the "REFRESH" tag.
 */
package unnamed;

import com.ats.app.fragment.WaybillCarFragment;
import com.ats.app.view.CustomListView;

public final class WaybillCarRefreshListener implements CustomListView.OnRefreshListener {
    final WaybillCarFragment fragment;

    public WaybillCarRefreshListener(WaybillCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
        // The page is reset before the query call.
        WaybillCarFragment.setCurrentPage(fragment, 0);
        WaybillCarFragment.queryWaybillList(fragment, "REFRESH");
    }
}
