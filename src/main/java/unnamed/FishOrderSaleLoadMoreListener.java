/*
 * Answers the list's load-more gesture by asking for the next page only while pages remain. It
 * reads the row count, page size and current page from the fragment, and bumps the current page
 * before loading.
 */
package unnamed;

import com.ats.app.fragment.FishOrderSaleFragment;
import com.ats.app.view.CustomListView;

public final class FishOrderSaleLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final FishOrderSaleFragment fragment;

    public FishOrderSaleLoadMoreListener(FishOrderSaleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
        // Ceiling division: 25 rows at 10 per page give 2 full pages plus a remainder, so 3 pages.
        // The page size must be non-zero.
        int fullPages = FishOrderSaleFragment.getRowCount(this.fragment) / FishOrderSaleFragment.getPageSize(this.fragment);
        int totalPages = FishOrderSaleFragment.getRowCount(this.fragment) % FishOrderSaleFragment.getPageSize(this.fragment) > 0 ? fullPages + 1 : fullPages;
        if(totalPages > FishOrderSaleFragment.getCurrentPage(this.fragment)) {
            FishOrderSaleFragment.setCurrentPage(fragment, FishOrderSaleFragment.getCurrentPage(fragment)+1);
            FishOrderSaleFragment.loadOrders(this.fragment, "MORE");
        }
        else {
            // With no page left, the list's load-more state is still ended.
            FishOrderSaleFragment.getListView(this.fragment).onLoadMoreComplete();
        }
    }
}
