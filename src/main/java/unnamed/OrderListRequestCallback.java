/*
 * Drives the offer list of an order through one asynchronous page load: Start hides the list and
 * shows the progress layout, and End hides the progress layout and then fills the list or shows
 * the empty layout. A non-empty reply coded "100" is parsed through FishOrderOfferPageTypeToken,
 * and its row count is stored on ATSDOrderInfo for OrderLoadMoreListener. The refresh type picks
 * INIT for a new adapter that also receives the order, REFRESH for swapping the adapter's list, or
 * MORE for appending to it. onRequestEndWithoutData runs on every path, closing any pending
 * gesture.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.adapter.FishOrderOfferListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.FishOrderOfferInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.utils.JsonUtils;

import java.util.List;

//报价载入结果回调
public final class OrderListRequestCallback implements AsyncRequestCallBack
{
	//对应ATSDOrderInfo
	final ATSDOrderInfo orderInfo;

	//刷新类型 REFRESH|INIT|MORE
	private final String refreshType;

	//构造方法
	public OrderListRequestCallback(ATSDOrderInfo oi, String rt)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.orderInfo = oi;
		// This is matched exactly against "INIT", "REFRESH" and "MORE" and handed on to
		// onRequestEndWithoutData; any other value leaves the adapter's rows unchanged.
		this.refreshType = rt;
	}

	//载入开始
	public final void AsyncRequestStart()
	{
		//隐藏报价列表
		ATSDOrderInfo.getOrderOfferList(this.orderInfo).setVisibility(View.GONE);
		//显示载入层
		ATSDOrderInfo.getProgressLayout(this.orderInfo).setVisibility(View.VISIBLE);
		//隐藏空白层
		ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.GONE);
	}
	//载入结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏载入层
		ATSDOrderInfo.getProgressLayout(this.orderInfo).setVisibility(View.GONE);

		//判断返回结果
		if (responseContextVO != null)
		{
			//判断是否返回有效结果
			if (responseContextVO.getCode().equals("100"))
			{
				//判断返回内容
				if (!TextUtils.isEmpty(responseContextVO.getData()))
				{
					//通过gson框架解析列表页内容
					ResultPageVo<FishOrderOfferInfo> data = JsonUtils.
							jsonToObj(new FishOrderOfferPageTypeToken(this).getType(), responseContextVO.getData());

					//从结果中获取数据
					ATSDOrderInfo.setRowCount(this.orderInfo, data.getRowCount());
					// The row count is saved before the emptiness check, so an empty page still
					// resets the total used for paging. Load-more is then turned off only when the
					// total is below the per-page value, for example 8 rows at 10 per page.
					List<FishOrderOfferInfo> datas = data.getDatas();

					//数据内容非空
					if (datas != null && datas.size() > 0)
					{
						//显示列表
						ATSDOrderInfo.getOrderOfferList(this.orderInfo).setVisibility(View.VISIBLE);
						//隐藏空白页
						ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.GONE);

						//填充数据
						if (this.refreshType.equals("INIT"))
						{
							//生成适配器
							ATSDOrderInfo.setOfferAdapter(this.orderInfo, new FishOrderOfferListAdapter(this.orderInfo,
									datas, ATSDOrderInfo.getOrderInfo(this.orderInfo)));
							//设置报价列表适配器
							ATSDOrderInfo.getOrderOfferList(this.orderInfo).
									setAdapter(ATSDOrderInfo.getOfferAdapter(this.orderInfo));
						}
						else if (this.refreshType.equals("REFRESH"))
						{
							//更新报价列表
							if(datas!=null && datas.size()>0)
							{
								// REFRESH swaps in the new page as the whole list, discarding
								// appended pages, and needs an adapter created by an earlier INIT.
								ATSDOrderInfo.getOfferAdapter(this.orderInfo).
										fishOrderOfferInfos = datas;
								// The list view redraws only after this notification.
								ATSDOrderInfo.getOfferAdapter(this.orderInfo).notifyDataSetChanged();
							}

							//设置刷新完成
							ATSDOrderInfo.getOrderOfferList(this.orderInfo).onRefreshComplete();
						}
						else if (this.refreshType.equals("MORE"))
						{
							//给当前报价列表增加数据项目
							ATSDOrderInfo.getOfferAdapter(this.orderInfo).
									fishOrderOfferInfos.addAll(datas);
							//重新填充列表
							ATSDOrderInfo.getOfferAdapter(this.orderInfo).notifyDataSetChanged();

							//加载更多完成
							ATSDOrderInfo.getOrderOfferList(this.orderInfo).onLoadMoreComplete();
						}

						//是否可以加载更多
						if(ATSDOrderInfo.getRowCount(this.orderInfo) <
								ATSDOrderInfo.getPageNum(this.orderInfo))
							//当前报价项目已经完全显示，不需要加载更多
							ATSDOrderInfo.getOrderOfferList(this.orderInfo).setCanLoadMore(false);
						else
							ATSDOrderInfo.getOrderOfferList(this.orderInfo).setCanLoadMore(true);

						//设置回调事件
						ATSDOrderInfo.getOfferAdapter(this.orderInfo).
								setQuoteCallback(this.orderInfo.quoteCallback);
					}
					else
					{
						//显示空白页
						ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.VISIBLE);
					}
				}
				else
				{
					//显示空白页
					ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.VISIBLE);
				}
			}
			else
			{
				//显示空白页
				ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.VISIBLE);
			}
		}
		else
		{
			//显示空白页
			ATSDOrderInfo.getEmptyLayout(this.orderInfo).setVisibility(View.VISIBLE);
		}
		//刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSDOrderInfo.getOrderOfferList(this.orderInfo).onRequestEndWithoutData(ATSDOrderInfo.getEmptyLayout(this.orderInfo), this.refreshType);
	}
}
