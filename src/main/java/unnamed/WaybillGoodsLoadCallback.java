/*
 * Callback for the waybill goods list request that swaps the list for a loading layout while the
 * request runs. It then parses the page result and fills the list according to the load type. INIT
 * builds a new adapter, REFRESH replaces the adapter's list and MORE appends to it; any other type
 * skips the adapter update. A null result, a code other than 100, empty data or an empty page
 * shows the error layout. Every path then lets the list view close its refresh or load-more state.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.adapter.WaybillGoodsListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillGoodsFragment;
import com.ats.app.utils.JsonUtils;

import java.util.List;

/**
 * 货运运单列表请求的回调
 * 数据返回成功后实现逻辑
 */

public final class WaybillGoodsLoadCallback implements AsyncRequestService.AsyncRequestCallBack {
    final WaybillGoodsFragment fragment;
    /**
     * This value is compared against INIT, REFRESH and MORE, and it decides both how the page is
     * merged and which completion call the list receives.
     */
    private final String loadType;

    public WaybillGoodsLoadCallback(WaybillGoodsFragment owner, String loadType) {
        this.fragment = owner;
        this.loadType = loadType;
    }

    @Override
    public final void AsyncRequestStart() {
        /**
         * 数据刷新中
         */
        WaybillGoodsFragment.getListView(this.fragment).setVisibility(View.GONE);
        // Only the loading layout is visible during the request; the list is hidden even for a
        // refresh or a load-more.
        WaybillGoodsFragment.getLoadingLayout(this.fragment).setVisibility(View.VISIBLE);
        WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
    }

    @Override
    public final void AsyncRequestEnd(ResponseContextVO result) {
        // The loading layout is hidden first, on every outcome including a null result.
        WaybillGoodsFragment.getLoadingLayout(this.fragment).setVisibility(View.GONE);
        if (result != null) {
            // "100" is the only code treated as success; any other code shows the error layout.
            if (result.getCode().equals("100")) {
                /**
                 * 返回码100为成功
                 */
                if (!TextUtils.isEmpty(result.getData())) {
                    /**
                     * 返回记录总数
                     */
                    ResultPageVo<WayBillInfo> dataPage = JsonUtils.jsonToObj(new WaybillGoodsPageTypeToken(this).getType(), result.getData());
                    // The row count is stored before the items are checked, so it is updated even
                    // when the page is empty.
                    WaybillGoodsFragment.setRowCount(this.fragment, dataPage.getRowCount());
                    /**
                     * 运单列表
                     */
                    List<WayBillInfo> dataList = dataPage.getDatas();
                    /**
                     * 设置运单列表
                     */
                    if (dataList != null && dataList.size() > 0) {
                        /**
                         * 显示列表
                         */
                        WaybillGoodsFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
                        /**
                         * 隐藏错误布局
                         */
                        WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.GONE);
                        /**
                         * INIT为首次加载，REFRESH重新刷新
                         * MORE增加更多数据
                         */
                        if (this.loadType.equals("INIT")) {
                            // REFRESH and MORE reuse the adapter created here, so they expect an
                            // earlier INIT load to have succeeded.
                            WaybillGoodsFragment.setListAdapter(this.fragment, new WaybillGoodsListAdapter(WaybillGoodsFragment.getHostActivity(this.fragment), dataList));
                            WaybillGoodsFragment.getListView(this.fragment).setAdapter(WaybillGoodsFragment.getListAdapter(this.fragment));
                        } else if (this.loadType.equals("REFRESH")) {
                            /**
                             * 刷新后的运单不为空时，重设运单集合
                             */
                            if (dataList != null && dataList.size() > 0) {
                                // The adapter's list reference is replaced, so the adapter now
                                // holds the parsed page's list itself.
                                WaybillGoodsFragment.getListAdapter(this.fragment).wayBillInfos = dataList;
                                WaybillGoodsFragment.getListAdapter(this.fragment).notifyDataSetChanged();
                            }
                            /**
                             * 刷新完成
                             */
                            WaybillGoodsFragment.getListView(this.fragment).onRefreshComplete();
                        } else if (this.loadType.equals("MORE")) {
                            /**
                             * 将加载更多得到的运单添加到集合
                             */
                            WaybillGoodsFragment.getListAdapter(this.fragment).wayBillInfos.addAll(dataList);
                            // Appending keeps the earlier pages, e.g. 20 rows already shown plus a
                            // 20-row page gives 40.
                            WaybillGoodsFragment.getListAdapter(this.fragment).notifyDataSetChanged();
                            /**
                             * 加载完成
                             */
                            WaybillGoodsFragment.getListView(this.fragment).onLoadMoreComplete();
                        }
                        /**
                         * 判断加载更多
                         */
                        if (WaybillGoodsFragment.getRowCount(this.fragment) < WaybillGoodsFragment.getPageSize(this.fragment)) {
                            // Load-more is turned off when the stored row count is below the
                            // fragment's page size, e.g. 8 against 10; otherwise it is turned on.
                            WaybillGoodsFragment.getListView(this.fragment).setCanLoadMore(false);
                        } else {
                            WaybillGoodsFragment.getListView(this.fragment).setCanLoadMore(true);
                        }
                        /**
                         * 设置运单列表项点击事件
                         */
                        WaybillGoodsFragment.getListAdapter(this.fragment).setWaybillListItemClick(this.fragment.itemClickListener);
                    } else {
                        /**
                         * 显示错误布局
                         */
                        WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
                    }
                } else {
                    /**
                     * 显示错误布局
                     */
                    WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
                }
            } else {
                /**
                 * 显示错误布局
                 */
                WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
            }
        } else {
            /**
             * 显示错误布局
             */
            WaybillGoodsFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
        }
        // 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
        WaybillGoodsFragment.getListView(this.fragment).onRequestEndWithoutData(WaybillGoodsFragment.getErrorLayout(this.fragment), this.loadType);
    }
}
