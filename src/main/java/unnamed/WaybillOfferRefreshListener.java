/*
 * On pull-to-refresh, restarts paging and requests a "REFRESH" load, whose callback replaces the
 * adapter's rows.
 */
package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class WaybillOfferRefreshListener implements OnRefreshListener 
{
	final ATSLOrderInfo activity;
	
	public WaybillOfferRefreshListener(ATSLOrderInfo ac){
		activity = ac;
	}

	@Override
	public final void onRefresh() {
		ATSLOrderInfo.setPageIndex(activity, 0);// 刷新重新设置为0
		ATSLOrderInfo.refreshWaybillOffers(activity, "REFRESH");
	}
}
