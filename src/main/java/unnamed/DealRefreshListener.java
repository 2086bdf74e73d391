package unnamed;

import com.ats.app.ATSDeal;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class DealRefreshListener implements OnRefreshListener
{
	//deal instance
	final ATSDeal deal;

	//constructor
	public DealRefreshListener(ATSDeal ad)
	{
		//call super constructor
		super();

		//init member
		this.deal = ad;
	}

	//刷新事件处理
	public final void onRefresh()
	{
		//重新置初始页为0
		ATSDeal.setCurrentPage(this.deal, 0);
		//重新加载数据列表
		ATSDeal.reloadDeals(this.deal, "REFRESH");
	}
}
