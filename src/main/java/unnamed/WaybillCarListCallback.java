/*
 * Turns a paged waybill-list response into list, loading and error-layout states on the fragment.
 * Each instance serves one request, and its request type decides how rows reach the adapter: INIT
 * builds a new adapter, REFRESH swaps in the new rows, MORE appends them. The row count it writes
 * back feeds the load-more listener's page count.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.adapter.WaybillCarListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillCarFragment;
import com.ats.app.utils.JsonUtils;

import java.util.List;

public final class WaybillCarListCallback implements AsyncRequestCallBack {
	final WaybillCarFragment fragment;
    /**
     * Compared with equals, so only the exact strings "INIT", "REFRESH" or "MORE" reach an adapter
     * branch.
     */
    private final String requestType;

	public WaybillCarListCallback(WaybillCarFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public final void AsyncRequestStart() {
		WaybillCarFragment.getListView(fragment).setVisibility(View.GONE);
        WaybillCarFragment.getLoadingLayout(fragment).setVisibility(View.VISIBLE);
        WaybillCarFragment.getErrorLayout(fragment).setVisibility(View.GONE);
    }

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO) {
        WaybillCarFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
        if(responseContextVO != null) {
            if(responseContextVO.getCode().equals("100")) {
                if(!TextUtils.isEmpty(responseContextVO.getData())) {
                    // The type token keeps the WayBillInfo element type that erasure would
                    // otherwise drop from ResultPageVo.
                    ResultPageVo<WayBillInfo> page = JsonUtils.jsonToObj(
                            new WaybillCarPageTypeToken(this).getType(), responseContextVO.getData());
                    // Stored before the empty-rows check, so even an empty page updates the count
                    // that load-more reads.
                    WaybillCarFragment.setRowCount(fragment, page.getRowCount());
                    List<WayBillInfo> datas = page.getDatas();
                    if(datas != null && datas.size() > 0) {
                        WaybillCarFragment.getListView(fragment).setVisibility(View.VISIBLE);
                        WaybillCarFragment.getErrorLayout(fragment).setVisibility(View.GONE);
                        if(this.requestType.equals("INIT")) {
                            WaybillCarFragment.setListAdapter(fragment, new WaybillCarListAdapter(WaybillCarFragment.getHostActivity(fragment), datas));
                            WaybillCarFragment.getListView(fragment).setAdapter(WaybillCarFragment.getListAdapter(fragment));
                        }
                        else if(this.requestType.equals("REFRESH")) {
                            if(datas != null && datas.size() > 0) {
                                // REFRESH and MORE reuse the adapter made by an earlier INIT, so
                                // that adapter must already exist.
                                WaybillCarFragment.getListAdapter(this.fragment).wayBillInfos = datas;
                                WaybillCarFragment.getListAdapter(this.fragment).notifyDataSetChanged();
                            }

                            WaybillCarFragment.getListView(this.fragment).onRefreshComplete();
                        }
                        else if(this.requestType.equals("MORE")) {
                            // Appends to the adapter's own list, so a second page of 10 rows after
                            // a first of 10 leaves 20 rows.
                            WaybillCarFragment.getListAdapter(this.fragment).wayBillInfos.addAll(datas);
                            WaybillCarFragment.getListAdapter(this.fragment).notifyDataSetChanged();
                            WaybillCarFragment.getListView(this.fragment).onLoadMoreComplete();
                        }

                        // Load-more is turned off when the stored row count is below the page
                        // size, for example 4 rows at a page size of 10. A count of 10 or more
                        // keeps it on.
                        if(WaybillCarFragment.getRowCount(fragment) < WaybillCarFragment.getPageSize(fragment)) {
                            WaybillCarFragment.getListView(this.fragment).setCanLoadMore(false);
                        }
                        else {
                            WaybillCarFragment.getListView(this.fragment).setCanLoadMore(true);
                        }

                        // Re-attached after every fill, which covers a freshly built INIT adapter
                        // too.
                        WaybillCarFragment.getListAdapter(fragment).setWaybillListItemClick(fragment.itemClickListener);
                    }
                    else {
                        // An ok response with no rows, an empty data string, a code other than
                        // "100" and a null response all end in the error layout.
                        WaybillCarFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    WaybillCarFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
                }
            }
            else {
                WaybillCarFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
            }
        }
        else {
            WaybillCarFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
        }
        // 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
        WaybillCarFragment.getListView(this.fragment).onRequestEndWithoutData(WaybillCarFragment.getErrorLayout(this.fragment), this.requestType);
    }
}
