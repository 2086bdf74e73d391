/*
 * Pull-to-refresh handler for the fish order sale list that puts the fragment back on page zero
 * and reloads its orders with the "REFRESH" tag.
 */
package unnamed;

import com.ats.app.fragment.FishOrderSaleFragment;
import com.ats.app.view.CustomListView;

public final class FishOrderSaleRefreshListener implements CustomListView.OnRefreshListener {
    final FishOrderSaleFragment fragment;

    public FishOrderSaleRefreshListener(FishOrderSaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onRefresh() {
        // The page is reset before the load call.
        FishOrderSaleFragment.setCurrentPage(this.fragment, 0);
        FishOrderSaleFragment.loadOrders(this.fragment, "REFRESH");
    }
}
