/*
 * Handles pull-to-refresh on the order list by resetting the fragment's current page to 0 and then
 * reloading orders in "REFRESH" mode.
 */
package unnamed;

import com.ats.app.fragment.FishOrderBuyFragment;
import com.ats.app.view.CustomListView;

/*********************************
 * Refresh
 *********************************/
public final class FishOrderRefreshListener implements CustomListView.OnRefreshListener {
    final FishOrderBuyFragment fragment;
    
    
    public FishOrderRefreshListener(FishOrderBuyFragment fragment) {
        this.fragment =fragment;
    }

    
    @Override
    public final void onRefresh() {
        // The reset comes first so that loadOrders sees page 0.
        FishOrderBuyFragment.setCurrentPage(fragment, 0);
        FishOrderBuyFragment.loadOrders(fragment, "REFRESH");
    }
}
