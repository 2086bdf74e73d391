/*
 * Load-more handler that works out the page count from the fragment's total rows and page size,
 * and requests the next page only while one remains.
 */
package unnamed;

import com.ats.app.fragment.FishOrderBuyFragment;
import com.ats.app.view.CustomListView;

/*********************************
 * Load More
 *********************************/
public final class FishOrderLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final FishOrderBuyFragment fragment;
    
    
    public FishOrderLoadMoreListener(FishOrderBuyFragment fragment) {
        this.fragment = fragment;
    }

    
    @Override
    public final void onLoadMore() {
        // Integer division rounded up: 25 rows at 10 per page give 2, plus 1 for the remainder, so
        // 3 pages.
        int pageCount = FishOrderBuyFragment.getRowCount(fragment) / FishOrderBuyFragment.getPageSize(fragment);
        if((FishOrderBuyFragment.getRowCount(fragment) % FishOrderBuyFragment.getPageSize(fragment) > 0)) {
            pageCount = pageCount + 1;
        }
        
        if(pageCount > FishOrderBuyFragment.getCurrentPage(fragment)) {
            FishOrderBuyFragment.setCurrentPage(fragment, FishOrderBuyFragment.getCurrentPage(fragment) + 1);
            FishOrderBuyFragment.loadOrders(fragment, "MORE");
        } else {
            // With no page left, the load-more state is still ended so the list does not stay
            // waiting.
            FishOrderBuyFragment.getListView(fragment).onLoadMoreComplete();
        }     
    }
}
