/*
 * Decides, when the list asks for more rows, whether another page exists by turning ATSDeal's row
 * count and its per-page value into a page total, then either advances the current page and
 * reloads with "MORE" or ends the load-more state at once.
 */
package unnamed;

import com.ats.app.ATSDeal;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class DealLoadMoreListener implements OnLoadMoreListener
{
	//deal instance
	final ATSDeal deal;

	//constructor
	public DealLoadMoreListener(ATSDeal ad)
	{
		//call super constructor
		super();

		//init member
		this.deal = ad;
	}

	//加载更多处理监听
	public final void onLoadMore()
	{
		//计算总页数
		int nPageNum = ATSDeal.getRowCount(this.deal) /
				ATSDeal.getPageNum(this.deal);

		// This rounds the page total up. For example, 25 rows at 10 per page gives 25 / 10 = 2,
		// and the remainder 5 adds one, so there are 3 pages.
		if ((ATSDeal.getRowCount(this.deal) %
				ATSDeal.getPageNum(this.deal)) > 0)
			nPageNum += 1;

		if (nPageNum > ATSDeal.getCurrentPage(this.deal))
		{
			//页码加一
			ATSDeal.setCurrentPage(this.deal, ATSDeal.getCurrentPage(this.deal) + 1);
			//加载下一页数据
			ATSDeal.reloadDeals(this.deal, "MORE");
		}
		else
		{
			//加载当前页完成
			ATSDeal.getDealList(this.deal).onLoadMoreComplete();
		}
	}
}
