/*
 * Answers the goods list's load-more gesture by asking for the next page only while pages remain.
 * It reads the row count, page size and current page from the fragment, and bumps the current page
 * before querying.
 */
package unnamed;

import com.ats.app.fragment.WaybillGoodsFragment;
import com.ats.app.view.CustomListView;

public final class WaybillGoodsLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final WaybillGoodsFragment fragment;

    public WaybillGoodsLoadMoreListener(WaybillGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
        // Ceiling division: 45 rows at 20 per page give 2 full pages plus a remainder, so 3 pages.
        // The page size must be non-zero.
        int fullPages = WaybillGoodsFragment.getRowCount(this.fragment) / WaybillGoodsFragment.getPageSize(
                this.fragment);
        int totalPages = WaybillGoodsFragment.getRowCount(this.fragment) % WaybillGoodsFragment.getPageSize(
                this.fragment) > 0 ? fullPages + 1 : fullPages;
        if(totalPages > WaybillGoodsFragment.getCurrentPage(this.fragment)) {
            WaybillGoodsFragment.setCurrentPage(fragment, WaybillGoodsFragment.getCurrentPage(fragment)+1);
            WaybillGoodsFragment.queryWaybillList(this.fragment, "MORE");
        }
        else {
            // With no page left, the list's load-more state is still ended.
            WaybillGoodsFragment.getListView(this.fragment).onLoadMoreComplete();
        }
    }
}
