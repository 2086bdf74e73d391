/*
 * Handles load-more on the offer list: it advances the activity's page index and requests a "MORE"
 * load only while the index is below the total page count; otherwise it just ends the load-more
 * state.
 */
package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class WaybillOfferLoadMoreListener implements OnLoadMoreListener 
{
	final ATSLOrderInfo activity;
	
	public WaybillOfferLoadMoreListener(ATSLOrderInfo ac){
		activity = ac;
	}

	@Override
	public final void onLoadMore() {
		int page = ATSLOrderInfo.getRowCount(activity)/ ATSLOrderInfo.getPageSize(activity);
		// Rounds up, e.g. 12 rows with page size 5 gives 2, plus 1 for the remainder, so 3 pages.
		if(ATSLOrderInfo.getRowCount(activity)% ATSLOrderInfo.getPageSize(activity)>0){
			page+=1;
		}
		if(page > ATSLOrderInfo.getPageIndex(activity)){
			ATSLOrderInfo.setPageIndex(activity, ATSLOrderInfo.getPageIndex(activity) + 1);
			ATSLOrderInfo.refreshWaybillOffers(activity, "MORE");
		}else{
			ATSLOrderInfo.getListView(activity).onLoadMoreComplete();
		}
	}
}
