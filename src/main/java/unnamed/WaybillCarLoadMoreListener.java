/*
 * Answers the waybill list's load-more gesture by asking for the next page only while pages
 * remain. It reads the row count, page size and current page from the fragment, and bumps the
 * current page before querying.
 */
package unnamed;

import com.ats.app.fragment.WaybillCarFragment;
import com.ats.app.view.CustomListView;

public final class WaybillCarLoadMoreListener implements CustomListView.OnLoadMoreListener {
    final WaybillCarFragment fragment;

    public WaybillCarLoadMoreListener(WaybillCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadMore() {
        // Ceiling division: 30 rows at 10 per page give exactly 3 pages, while 31 rows give 4. The
        // page size must be non-zero.
        int fullPages = WaybillCarFragment.getRowCount(this.fragment) / WaybillCarFragment.getPageSize(
                this.fragment);
        int totalPages = WaybillCarFragment.getRowCount(this.fragment) % WaybillCarFragment.getPageSize(
                this.fragment) > 0 ? fullPages + 1 : fullPages;
        if(totalPages > WaybillCarFragment.getCurrentPage(this.fragment)) {
            WaybillCarFragment.setCurrentPage(fragment, WaybillCarFragment.getCurrentPage(fragment)+1);
            WaybillCarFragment.queryWaybillList(this.fragment, "MORE");
        }
        else {
            // With no page left, the list's load-more state is still ended.
            WaybillCarFragment.getListView(this.fragment).onLoadMoreComplete();
        }
    }
}
