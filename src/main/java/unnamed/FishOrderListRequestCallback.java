/*
 * Handles the lifecycle of one order-list page request for the buy fragment. Start shows the
 * loading layout. End parses the page, stores the total row count on the fragment, and then, by
 * request type, builds a new adapter (INIT), replaces the list on the existing adapter (REFRESH)
 * or appends to it (MORE). It finally enables or disables load-more and tells the list view the
 * request is over.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.adapter.DOrderBuyListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.fragment.FishOrderBuyFragment;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class FishOrderListRequestCallback implements AsyncRequestService.AsyncRequestCallBack {
    final FishOrderBuyFragment fragment;
    
    
    /**
     * Compared with equals below to choose how the page is merged into the list.
     */
    private final String requestType;
    
    public FishOrderListRequestCallback(FishOrderBuyFragment fragment, final String requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public final void AsyncRequestStart() {
        // The list is hidden while loading, so a refresh or load-more also hides the existing rows
        // until the response arrives.
        FishOrderBuyFragment.getListView(fragment).setVisibility(View.GONE);
        FishOrderBuyFragment.getLoadingLayout(fragment).setVisibility(View.VISIBLE);
        FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
    }

    @Override
    public final void AsyncRequestEnd(ResponseContextVO responseContext) {
        FishOrderBuyFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
        if(responseContext != null) {
            // Only code "100" counts as success; any other code, like a null response, ends in
            // showing the empty layout.
            if(responseContext.getCode().equals("100")) {
                if(!TextUtils.isEmpty(responseContext.getData())) {
                    // The type token keeps the generic ResultPageVo<FishOrderInfo> type for the
                    // JSON parser, which a plain class literal would lose to erasure.
                    Type type = new FishOrderPageTypeToken(this).getType();
                    ResultPageVo<FishOrderInfo> fishOrderResult = JsonUtils.jsonToObj(type, responseContext.getData());
                    // Stored before the rows are checked, so FishOrderLoadMoreListener computes
                    // page counts from the latest total.
                    FishOrderBuyFragment.setRowCount(fragment, fishOrderResult.getRowCount());
                    List<FishOrderInfo> fishOrderInfos = fishOrderResult.getDatas();
                    
                    if(fishOrderInfos != null && fishOrderInfos.size() > 0) {
                        FishOrderBuyFragment.getListView(fragment).setVisibility(View.VISIBLE);
                        FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.GONE);
                        // INIT creates the adapter that REFRESH and MORE later use, so neither of
                        // those may arrive before an INIT has succeeded.
                        if(requestType.equals("INIT")) {
                            FishOrderBuyFragment.setOrderAdapter(fragment, new DOrderBuyListAdapter(FishOrderBuyFragment.getHostActivity(fragment), fishOrderInfos));
                            FishOrderBuyFragment.getListView(fragment).setAdapter(FishOrderBuyFragment.getOrderAdapter(fragment));
                        } else if(requestType.equals("REFRESH")) {
                            if(fishOrderInfos != null && fishOrderInfos.size() > 0) {
                                FishOrderBuyFragment.getOrderAdapter(fragment).fishOrderInfos = fishOrderInfos;
                                FishOrderBuyFragment.getOrderAdapter(fragment).notifyDataSetChanged();
                            }
                            FishOrderBuyFragment.getListView(fragment).onRefreshComplete();
                        } else if(requestType.equals("MORE")) {
                            // Appends to the adapter's own list, so that list has to be mutable.
                            FishOrderBuyFragment.getOrderAdapter(fragment).fishOrderInfos.addAll(fishOrderInfos);
                            FishOrderBuyFragment.getOrderAdapter(fragment).notifyDataSetChanged();
                            FishOrderBuyFragment.getListView(fragment).onLoadMoreComplete();
                        }
                                
                        // The total row count, not the size of this page, is compared: with
                        // pageSize 10, a total of 8 turns load-more off, while a total of 25 keeps
                        // it on.
                        if (FishOrderBuyFragment.getRowCount(fragment)< FishOrderBuyFragment.getPageSize(fragment)) {
                            FishOrderBuyFragment.getListView(fragment).setCanLoadMore(false);

                        } else {
                            FishOrderBuyFragment.getListView(fragment).setCanLoadMore(true);
                        }
                        
                        // Re-attached after every successful page, including to a freshly built
                        // INIT adapter.
                        FishOrderBuyFragment.getOrderAdapter(fragment).setDealListItemClick(fragment.itemClickListener);
                        
                    } else {
                        FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
                    }
                } else {
                    FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
                }
            } else {
                FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
            }
        } else {
            FishOrderBuyFragment.getEmptyLayout(fragment).setVisibility(View.VISIBLE);
        }
        // 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
        FishOrderBuyFragment.getListView(fragment).onRequestEndWithoutData(FishOrderBuyFragment.getEmptyLayout(fragment), requestType);
    }
}
