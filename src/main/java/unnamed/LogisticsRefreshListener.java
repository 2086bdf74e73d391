/*
 * Handles a pull-to-refresh on the ATSLogistics list by resetting the current page to 0 and
 * reloading waybills in REFRESH mode.
 */
package unnamed;

import com.ats.app.ATSLogistics;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class LogisticsRefreshListener implements OnRefreshListener {
	final ATSLogistics activity;
	
	public LogisticsRefreshListener(ATSLogistics ac){
		activity = ac;
	}

	@Override
	public final void onRefresh() {
		ATSLogistics.setCurrentPage(activity, 0);// 刷新重新设置为0
		ATSLogistics.loadWaybills(activity, "REFRESH");
	}
}
