package unnamed;

import com.ats.app.ATSDeal;
import com.ats.app.callback.SearchDialogCallback;
import com.ats.app.entity.OrderSearchVO;

public final class DealSearchDialogCallback implements SearchDialogCallback
{
	//deal instance
	final ATSDeal deal;

	//constructor
	public DealSearchDialogCallback(ATSDeal ad)
	{
		//call super class constructor
		super();

		//init member
		this.deal = ad;
	}

	//view all deals
	public final void onViewAll()
	{
		//重置搜索条件
		ATSDeal.setSearchCondition(this.deal, null);
		//关闭搜索对话框
		ATSDeal.getSearchDialog(this.deal).dismiss();

		//重新加载车源数据
		ATSDeal.reloadDeals(this.deal, "INIT");
	}
	//search deal by given condition
	public final void onSearch(Object objInstance)
	{
		//载入搜索条件
		ATSDeal.
				setSearchCondition(this.deal, (OrderSearchVO) objInstance);
		//关闭搜索对话框
		ATSDeal.getSearchDialog(this.deal).dismiss();

		//重新加载车源数据
		ATSDeal.reloadDeals(this.deal, "INIT");
	}
	//search dialog cancel
	public final void onCancel()
	{
		//关闭搜索对话框
		ATSDeal.getSearchDialog(this.deal).dismiss();
	}
}
