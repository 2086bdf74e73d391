/*
 * Handles a load-more request on the offer list. It derives the page total from ATSDOrderInfo's
 * row count and per-page value, then either advances the current page and reloads offers with
 * "MORE" or closes the load-more state when no page is left.
 */
package unnamed;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class OrderLoadMoreListener implements OnLoadMoreListener
{
	//order instance
	final ATSDOrderInfo orderInfo;

	//constructor
	public OrderLoadMoreListener(ATSDOrderInfo odi)
	{
		//call super constructor
		super();

		//init member
		this.orderInfo = odi;
	}

	//加载更多处理监听
	public final void onLoadMore()
	{
		//计算总页数
		int nPageNum = ATSDOrderInfo.getRowCount(this.orderInfo) /
				ATSDOrderInfo.getPageNum(this.orderInfo);

		if ((ATSDOrderInfo.getRowCount(this.orderInfo) %
				ATSDOrderInfo.getPageNum(this.orderInfo)) > 0)
			nPageNum += 1;

		// The page total is rounded up: 25 rows at 10 per page gives 3 pages. At current page 2
		// the page becomes 3 and more offers are fetched, and at current page 3 the gesture simply
		// completes.
		if (nPageNum > ATSDOrderInfo.getCurrentPage(this.orderInfo))
		{
			//页码加一
			ATSDOrderInfo.setCurrentPage(this.orderInfo, ATSDOrderInfo.getCurrentPage(this.orderInfo) + 1);
			//加载下一页报价
			ATSDOrderInfo.reloadOffers(this.orderInfo, "MORE");
		}
		else
		{
			//加载当前页完成
			ATSDOrderInfo.getOrderOfferList(this.orderInfo).onLoadMoreComplete();
		}
	}
}
