/*
 * Drives the deal list through one asynchronous page load: AsyncRequestStart hides the list and
 * shows the progress layout, and AsyncRequestEnd hides the progress layout and then either fills
 * the list or shows the empty layout. A non-empty page is parsed through DealPageTypeToken into a
 * ResultPageVo, and its row count is stored on ATSDeal for the load-more listener. The load type
 * picks how rows reach the adapter: INIT builds a new adapter, REFRESH swaps its list, and MORE
 * appends to it. Every path ends with onRequestEndWithoutData, so a pull or load-more gesture is
 * closed even when nothing arrived.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSDeal;
import com.ats.app.adapter.DealListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.utils.JsonUtils;

import java.util.List;

//车源载入结果回调
public final class DealListRequestCallback implements AsyncRequestCallBack
{
	//对应ATSDeal
	final ATSDeal deal;

	//刷新类型 REFRESH|INIT|MORE
	private final String loadType;

	//构造方法
	public DealListRequestCallback(ATSDeal ad, String lt)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.deal = ad;
		// AsyncRequestEnd compares this with the exact strings "INIT", "REFRESH" and "MORE", and
		// also passes it to onRequestEndWithoutData; any other value leaves the adapter's rows
		// unchanged.
		this.loadType = lt;
	}
	//车源载入开始
	public final void AsyncRequestStart()
	{
		//隐藏列表
		ATSDeal.getDealList(this.deal).setVisibility(View.GONE);
		//显示车源载入层
		ATSDeal.getProgressLayout(this.deal).setVisibility(View.VISIBLE);
		//隐藏空白层
		ATSDeal.getEmptyLayout(this.deal).setVisibility(View.GONE);
	}
	//车源载入结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏车源载入层
		ATSDeal.getProgressLayout(this.deal).setVisibility(View.GONE);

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
                    ResultPageVo<FishOrderInfo> data = JsonUtils.
                            jsonToObj(new DealPageTypeToken(this).getType(), responseContextVO.getData());

					//从结果中获取数据
					ATSDeal.setRowCount(this.deal, data.getRowCount());
                    // The total row count is stored before the empty-page check, so even an empty
                    // page updates the figure that DealLoadMoreListener divides into pages. The
                    // later check uses it this way: 8 rows with a page value of 10 turns load-more
                    // off, and 25 rows leaves it on.
                    List<FishOrderInfo> datas = data.getDatas();

					//数据内容非空
					if (datas != null && datas.size() > 0)
					{
						//显示列表
						ATSDeal.getDealList(this.deal).setVisibility(View.VISIBLE);
						//隐藏空白页
						ATSDeal.getEmptyLayout(this.deal).setVisibility(View.GONE);

						//填充数据
						if(this.loadType.equals("INIT"))
						{
							//生成车源适配器
							ATSDeal.setDealAdapter(this.deal, new DealListAdapter(this.deal, datas));
							//设置车源适配器
							ATSDeal.getDealList(this.deal).setAdapter(ATSDeal.getDealAdapter(this.deal));
						}
						else if(this.loadType.equals("REFRESH"))
						{
							//更新车源列表
							if(datas!=null && datas.size()>0)
							{
								// REFRESH replaces the adapter's list reference instead of
								// appending, so only the newly fetched page remains. It relies on
								// an adapter already set by an earlier INIT load.
								ATSDeal.getDealAdapter(this.deal).
										fishOrderInfos = datas;
								// Without this call the list view keeps drawing from the rows it
								// last read.
								ATSDeal.getDealAdapter(this.deal).notifyDataSetChanged();
							}

							//刷新完成
							ATSDeal.getDealList(this.deal).onRefreshComplete();
						}
						else if(this.loadType.equals("MORE"))
						{
							//给当前车源增加数据项目
							ATSDeal.getDealAdapter(this.deal).
									fishOrderInfos.addAll(datas);
							//重新填充列表
							ATSDeal.getDealAdapter(this.deal).notifyDataSetChanged();

							//加载更多完成
							ATSDeal.getDealList(this.deal).onLoadMoreComplete();
						}

						//设置事件点击
						ATSDeal.getDealAdapter(this.deal).
								setDealListItemClick(this.deal.itemClickListener);

						//是否可以加载更多
						if(ATSDeal.getRowCount(this.deal) <
								ATSDeal.getPageNum(this.deal))
							//当前车源项目已经完全显示，不需要加载更多
							ATSDeal.getDealList(this.deal).setCanLoadMore(false);
						else
							ATSDeal.getDealList(this.deal).setCanLoadMore(true);
					}
					else
					{
						//显示空白页
						ATSDeal.getEmptyLayout(this.deal).setVisibility(View.VISIBLE);
					}
				}
				else
				{
					//显示空白页
					ATSDeal.getEmptyLayout(this.deal).setVisibility(View.VISIBLE);
				}
			}
			else
			{
				//显示空白页
				ATSDeal.getEmptyLayout(this.deal).setVisibility(View.VISIBLE);
			}
		}
		else
		{
			//显示空白页
			ATSDeal.getEmptyLayout(this.deal).setVisibility(View.VISIBLE);
		}
		//刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSDeal.getDealList(this.deal).onRequestEndWithoutData(ATSDeal.getEmptyLayout(this.deal), this.loadType);
	}
}
