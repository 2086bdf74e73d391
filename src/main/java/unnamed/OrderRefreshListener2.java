package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class OrderRefreshListener2 implements OnRefreshListener 
{
	final ATSLOrderInfo activity;
	
	public OrderRefreshListener2(ATSLOrderInfo ac){
		activity = ac;
	}

	@Override
	public final void onRefresh() {
		ATSLOrderInfo.setPageIndex(activity, 0);// 刷新重新设置为0
		ATSLOrderInfo.refreshWaybillOffers(activity, "REFRESH");
	}
}
