/*
 * Turns a paged order-list response into list, loading and empty-layout states on the fragment.
 * Each instance serves one request, and its request type decides how rows reach the adapter: INIT
 * builds a new adapter, REFRESH swaps in the new rows, MORE appends them. The row count it writes
 * back is what the load-more listener uses to work out the page count.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.adapter.DOrderSaleListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.fragment.FishOrderSaleFragment;
import com.ats.app.utils.JsonUtils;

import java.util.List;

public final class FishOrderSaleListCallback implements AsyncRequestCallBack {
    final FishOrderSaleFragment fragment;
    /**
     * Compared with equals, so only the exact strings "INIT", "REFRESH" or "MORE" reach an adapter
     * branch.
     */
    private final String requestType;

	public FishOrderSaleListCallback(FishOrderSaleFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public final void AsyncRequestStart() {
        FishOrderSaleFragment.getListView(this.fragment).setVisibility(View.GONE);
        FishOrderSaleFragment.getLoadingLayout(fragment).setVisibility(View.VISIBLE);
        FishOrderSaleFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
    }

    @Override
    public final void AsyncRequestEnd(ResponseContextVO responseContext) {
        FishOrderSaleFragment.getLoadingLayout(this.fragment).setVisibility(View.GONE);
        if(responseContext != null) {
            if(responseContext.getCode().equals("100")) {
                if(!TextUtils.isEmpty(responseContext.getData())) {
                    // Gson needs the type token to keep the FishOrderInfo element type, which
                    // erasure would drop from ResultPageVo.
                    ResultPageVo<FishOrderInfo> page = JsonUtils.jsonToObj(new FishOrderSalePageTypeToken(this).getType(), responseContext.getData());
                    // Stored before the empty-rows check, so even an empty page updates the count
                    // that load-more reads.
                    FishOrderSaleFragment.setRowCount(fragment, page.getRowCount());
                    List<FishOrderInfo> datas = page.getDatas();
                    if(datas != null && datas.size() > 0) {
                        FishOrderSaleFragment.getListView(fragment).setVisibility(View.VISIBLE);
                        FishOrderSaleFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
                        if(this.requestType.equals("INIT")) {
                            FishOrderSaleFragment.setOrderAdapter(this.fragment, new DOrderSaleListAdapter(FishOrderSaleFragment.getHostActivity(fragment), datas));
                            FishOrderSaleFragment.getListView(fragment).setAdapter(FishOrderSaleFragment.getOrderAdapter(fragment));
                        }
                        else if(this.requestType.equals("REFRESH")) {
                            if(datas != null && datas.size() > 0) {
                                // REFRESH and MORE reuse the adapter made by an earlier INIT, so
                                // that adapter must already exist.
                                FishOrderSaleFragment.getOrderAdapter(this.fragment).fishOrderInfos = datas;
                                FishOrderSaleFragment.getOrderAdapter(this.fragment).notifyDataSetChanged();
                            }

                            FishOrderSaleFragment.getListView(this.fragment).onRefreshComplete();
                        }
                        else if(this.requestType.equals("MORE")) {
                            // Appends to the adapter's own list, so a second page of 10 rows after
                            // a first page of 10 leaves 20 rows.
                            FishOrderSaleFragment.getOrderAdapter(this.fragment).fishOrderInfos.addAll(datas);
                            FishOrderSaleFragment.getOrderAdapter(this.fragment).notifyDataSetChanged();
                            FishOrderSaleFragment.getListView(this.fragment).onLoadMoreComplete();
                        }

                        // Load-more is turned off when the stored row count is below the page
                        // size, for example 7 rows with a page size of 10. A count of 10 or more
                        // keeps it on.
                        if(FishOrderSaleFragment.getRowCount(fragment) < FishOrderSaleFragment.getPageSize(fragment)) {
                            FishOrderSaleFragment.getListView(this.fragment).setCanLoadMore(false);
                        }
                        else {
                            FishOrderSaleFragment.getListView(this.fragment).setCanLoadMore(true);
                        }

                        // Re-attached after every fill, which also covers an INIT that has just
                        // made a new adapter.
                        FishOrderSaleFragment.getOrderAdapter(this.fragment).setDealListItemClick(this.fragment.itemClickListener);
                    }
                    else {
                        // An ok response with no rows, an empty data string, a code other than
                        // "100" and a null response all end in the empty layout.
                        FishOrderSaleFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
                    }
                }
                else {
                    FishOrderSaleFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
                }
            }
            else {
                FishOrderSaleFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
            }
        }
        else {
            FishOrderSaleFragment.getEmptyLayout(this.fragment).setVisibility(View.VISIBLE);
        }
        // 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
        FishOrderSaleFragment.getListView(this.fragment).onRequestEndWithoutData(FishOrderSaleFragment.getEmptyLayout(this.fragment), this.requestType);
    }
}
