/*
 * Applies one page request for ATSLogistics' waybill list, with requestType choosing how rows
 * reach the adapter. The start hook shows only the loading view; the end hook hides it and then
 * either fills the list or shows the empty view. The empty view covers a null response, a code
 * other than "100", empty data or an empty page. Row count, page size and adapter live on the
 * activity and are shared with LogisticsLoadMoreListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSLogistics;
import com.ats.app.adapter.LogisticsListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

// 加载运单列表异步请求回调函数
public final class LogisticsListLoadCallback implements AsyncRequestCallBack {
	final ATSLogistics activity;
	/**
	 * Matched exactly against "INIT", "REFRESH" and "MORE"; any other value shows the rows without
	 * touching the adapter.
	 */
	private final String requestType;
	
	public LogisticsListLoadCallback(ATSLogistics ac, String type){
		activity = ac;
		requestType = type;
	}

	@Override
	public final void AsyncRequestStart() {
		ATSLogistics.getListView(activity).setVisibility(View.GONE);
		ATSLogistics.getLoadingLayout(activity).setVisibility(View.VISIBLE);
		ATSLogistics.getEmptyLayout(activity).setVisibility(View.GONE);
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) {
		ATSLogistics.getLoadingLayout(activity).setVisibility(View.GONE);
		if (responseVo != null) {
			if (responseVo.getCode().equals("100")) {
				if (!TextUtils.isEmpty(responseVo.getData())) {
					Type type = new WaybillPageTypeToken(this).getType();
					ResultPageVo<WayBillInfo> resultPageVo = JsonUtils
							.jsonToObj(type, responseVo.getData());
					// 总条数
					ATSLogistics.setRowCount(activity, resultPageVo.getRowCount());
					List<WayBillInfo> waybills = resultPageVo.getDatas();

					if (waybills != null && waybills.size() > 0) {
						// 设置listview 可见
						ATSLogistics.getListView(activity).setVisibility(View.VISIBLE);
						ATSLogistics.getEmptyLayout(activity).setVisibility(
								View.GONE);

						// INIT creates and attaches the adapter, so REFRESH and MORE expect one to
						// exist already on the activity.
						if (requestType.equals("INIT")) {
							ATSLogistics.setListAdapter(activity, new LogisticsListAdapter(activity, waybills));
							ATSLogistics.getListView(activity).setAdapter(ATSLogistics.getListAdapter(activity));
						}else if (requestType.equals("REFRESH")) {
							// 下拉刷新，刷新缓存数据
							if (waybills != null && waybills.size() > 0) {
								// REFRESH swaps the whole row list, dropping pages loaded earlier.
								ATSLogistics.getListAdapter(activity).wayBillInfos = waybills;
								ATSLogistics.getListAdapter(activity).notifyDataSetChanged();
							}

							ATSLogistics.getListView(activity).onRefreshComplete();
						} else if (requestType.equals("MORE")) {
							// MORE appends, so 10 shown rows plus a page of 10 gives 20.
							ATSLogistics.getListAdapter(activity).wayBillInfos.addAll(waybills);
							ATSLogistics.getListAdapter(activity).notifyDataSetChanged();
							ATSLogistics.getListView(activity).onLoadMoreComplete();
						}

						// With page size 10, a total of 7 turns load-more off and a total of 25
						// keeps it on.
						if (ATSLogistics.getRowCount(activity) < ATSLogistics.getPageSize(activity)) {
							ATSLogistics.getListView(activity).setCanLoadMore(false);
						} else {
							ATSLogistics.getListView(activity).setCanLoadMore(true);
						}

						// The click listener is reattached after each successful page, including
						// on an adapter INIT just built.
						ATSLogistics.getListAdapter(activity).setWaybillListItemClick(activity.itemClickListener);
					} else {
						ATSLogistics.getEmptyLayout(activity).setVisibility(
								View.VISIBLE);
					}
				} else {
					ATSLogistics.getEmptyLayout(activity).setVisibility(View.VISIBLE);
				}
			} else {
				ATSLogistics.getEmptyLayout(activity).setVisibility(View.VISIBLE);
			}
		} else {
			ATSLogistics.getEmptyLayout(activity).setVisibility(View.VISIBLE);
		}
		// 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSLogistics.getListView(activity).onRequestEndWithoutData(ATSLogistics.getEmptyLayout(activity), requestType);
	}
}
