/*
 * Handles the load-more gesture on the waybill list by requesting the next page only while pages
 * remain; otherwise it just ends the list's load-more state.
 */
package unnamed;

import com.ats.app.ATSLogistics;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class LogisticsLoadMoreListener implements OnLoadMoreListener {
	final ATSLogistics activity;
	
	public LogisticsLoadMoreListener(ATSLogistics ac){
		activity = ac;
	}

	@Override
	public final void onLoadMore() {
		int page = ATSLogistics.getRowCount(activity)
				/ ATSLogistics.getPageSize(activity);
		// Rounds the page count up, e.g. 25 rows with page size 10 gives 2, plus 1 for the
		// remainder of 5, so 3.
		if (ATSLogistics.getRowCount(activity) % ATSLogistics.getPageSize(activity) > 0) {
			page += 1;
		}

		if (page > ATSLogistics.getCurrentPage(activity)) {
			ATSLogistics.setCurrentPage(activity, ATSLogistics.getCurrentPage(activity) + 1);
			ATSLogistics.loadWaybills(activity, "MORE");
		} else {
			ATSLogistics.getListView(activity).onLoadMoreComplete();
		}
	}
}
