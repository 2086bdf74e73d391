package unnamed;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class OrderRefreshListener implements OnRefreshListener
{
	//order instance
	final ATSDOrderInfo orderInfo;

	//constructor
	public OrderRefreshListener(ATSDOrderInfo odi)
	{
		//call super constructor
		super();

		//init member
		this.orderInfo = odi;
	}

	//reload offer when refresh
	public final void onRefresh()
	{
		//设置初始页
		ATSDOrderInfo.setCurrentPage(this.orderInfo, 0);
		//重新加载报价列表
		ATSDOrderInfo.reloadOffers(this.orderInfo, "REFRESH");
	}
}
