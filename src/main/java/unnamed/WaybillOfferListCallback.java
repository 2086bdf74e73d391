/*
 * Applies one page of quote offers for the current waybill to ATSLOrderInfo's list. requestType
 * ("INIT", "REFRESH" or "MORE") chooses whether the adapter is created, replaced or appended to.
 * The header layout is the loading view, and the footer is the empty view for a null response, a
 * code other than "100", empty data or an empty page. Row count, page index and adapter live on
 * the activity and are shared with the offer load-more and refresh listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.adapter.WaybillOfferListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WaybillOfferInfo;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

// 加载报价列表异步请求回调函数
public final class WaybillOfferListCallback implements AsyncRequestCallBack {
	final ATSLOrderInfo activity;
	private final String requestType;
	
	public WaybillOfferListCallback(ATSLOrderInfo ac, String type){
		activity = ac;
		requestType = type;
	}

	@Override
	public final void AsyncRequestStart() {
		ATSLOrderInfo.getListView(activity).setVisibility(View.GONE);
		ATSLOrderInfo.getLayoutHeader(activity).setVisibility(View.VISIBLE);
		ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.GONE);
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) {
		ATSLOrderInfo.getLayoutHeader(activity).setVisibility(View.GONE);
		if (responseVo != null) {
			if (responseVo.getCode().equals("100")) {
				if (!TextUtils.isEmpty(responseVo.getData())) {
					Type type = new WaybillOfferPageTypeToken(this).getType();
					ResultPageVo<WaybillOfferInfo> resultPageVo = JsonUtils
							.jsonToObj(type, responseVo.getData());
					// 总条数
					ATSLOrderInfo.setRowCount(activity, resultPageVo.getRowCount());
					List<WaybillOfferInfo> waybillOffers = resultPageVo
							.getDatas();

					if (waybillOffers != null && waybillOffers.size() > 0) {
						// 设置listview 可见，同时设置报价记录
						ATSLOrderInfo.getListView(activity).setVisibility(View.VISIBLE);
						ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.GONE);

						if (requestType.equals("INIT")) {
							// The adapter also receives the waybill, and REFRESH and MORE rely on
							// the adapter that INIT creates here.
							ATSLOrderInfo.setAdapter(activity, new WaybillOfferListAdapter(activity, waybillOffers, ATSLOrderInfo.getWaybill(activity)));
							ATSLOrderInfo.getListView(activity).setAdapter(ATSLOrderInfo.getAdapter(activity));
						}else if (requestType.equals("REFRESH")) {
							// 下拉刷新，刷新缓存数据
							if (waybillOffers != null && waybillOffers.size() > 0) {
								// REFRESH replaces all rows, dropping pages loaded before.
								ATSLOrderInfo.getAdapter(activity).waybillOfferInfos = waybillOffers;
								ATSLOrderInfo.getAdapter(activity).notifyDataSetChanged();
							}

							ATSLOrderInfo.getListView(activity).onRefreshComplete();
						} else if (requestType.equals("MORE")) {
							// MORE appends, so 10 shown offers plus a page of 5 gives 15.
							ATSLOrderInfo.getAdapter(activity).waybillOfferInfos.addAll(waybillOffers);
							ATSLOrderInfo.getAdapter(activity).notifyDataSetChanged();
							ATSLOrderInfo.getListView(activity).onLoadMoreComplete();
						}

						// With page size 10, a total of 4 turns load-more off and a total of 12
						// keeps it on.
						if (ATSLOrderInfo.getRowCount(activity) < ATSLOrderInfo.getPageSize(activity)) {
							ATSLOrderInfo.getListView(activity).setCanLoadMore(false);
						} else {
							ATSLOrderInfo.getListView(activity).setCanLoadMore(true);
						}
						
						// Reapplies the activity's quote callback so the deal action on every row
						// reaches it.
						ATSLOrderInfo.getAdapter(activity).setQuoteCallback(activity.quoteCallback);
					} else {
						ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.VISIBLE);
					}
				} else {
					ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.VISIBLE);
				}
			} else {
				ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.VISIBLE);
			}
		} else {
			ATSLOrderInfo.getLayoutFooter(activity).setVisibility(View.VISIBLE);
		}
		// 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSLOrderInfo.getListView(activity).onRequestEndWithoutData(ATSLOrderInfo.getLayoutFooter(activity), requestType);
	}
}
