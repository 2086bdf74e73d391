/*
 * Loads a paged, pull-to-refresh order list with queryType "3" for the logged-in user, and adds
 * optional filters from an OrderSearchVO. The first page is requested in onCreate, and
 * onCreateView returns the view built there. Requests are JSON bodies sent through
 * AsyncRequestService to "queryorder", with a callback that receives this fragment and a request
 * type. Static accessors expose paging counters, views, adapter, dialog and app to code holding
 * the fragment, and setSearchCondition changes the filters used by the next load. submitOffer
 * posts a price quote for an order to "offerorderinfo".
 */
package com.ats.app.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ats.app.R;
import com.ats.app.adapter.DOrderSaleListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.OrderSearchVO;
import com.ats.app.view.CustomListView;

import org.json.JSONObject;

import unnamed.QuotedPriceClickHandler;
import unnamed.FishOrderSaleRefreshListener;
import unnamed.FishOrderSaleLoadMoreListener;
import unnamed.FishOrderSaleListCallback;
import unnamed.FishOrderQuoteSubmitCallback;

/**
 *我要卖鱼 Fragment
 * 
 */
public class FishOrderSaleFragment extends Fragment{

	private View rootView;
	private SysApplication app;
	private Activity activity;

	private CustomListView listView;
	private DOrderSaleListAdapter orderAdapter;

	private LinearLayout loadingLayout; //正在加载布局
	private LinearLayout emptyLayout;

	/**
	 * pageSize is sent as "pageNum", and paging starts at page 1 with no known row count.
	 */
	private int pageSize = 20;
	private int currentPage = 1;
	private int rowCount = 0;

	/**
	 * Null by default, so no filter keys are sent. A new value takes effect only on the next
	 * loadOrders call.
	 */
	private OrderSearchVO searchCondition; //订单搜索条件
	
	private JSONObject requestJson;
	private AsyncRequestService requestService;
	
	private ProgressDialog progressDialog = null;
	
	/**
	 * Created with this at field initialisation, before activity and app are assigned in onCreate.
	 */
	public DealListItemClick itemClickListener = new QuotedPriceClickHandler(this);

	public static void setSearchCondition(FishOrderSaleFragment fragment, OrderSearchVO searchCondition) {
		fragment.searchCondition = searchCondition;
	}

	public static Activity getHostActivity(FishOrderSaleFragment fragment) {
		return fragment.activity;
	}

	public static int getPageSize(FishOrderSaleFragment fragment) {
		return fragment.pageSize;
	}

	public static void setCurrentPage(FishOrderSaleFragment fragment, int currentPage) {
		fragment.currentPage = currentPage;
	}

	public static int getCurrentPage(FishOrderSaleFragment fragment) {
		return fragment.currentPage;
	}

	public static void setRowCount(FishOrderSaleFragment fragment, int rowCount) {
		fragment.rowCount = rowCount;
	}

	public static int getRowCount(FishOrderSaleFragment fragment) {
		return fragment.rowCount;
	}

	public static CustomListView getListView(FishOrderSaleFragment fragment) {
		return fragment.listView;
	}

	public static LinearLayout getLoadingLayout(FishOrderSaleFragment fragment) {
		return fragment.loadingLayout;
	}

	public static LinearLayout getEmptyLayout(FishOrderSaleFragment fragment) {
		return fragment.emptyLayout;
	}

	public static void setOrderAdapter(FishOrderSaleFragment fragment, DOrderSaleListAdapter orderAdapter) {
		fragment.orderAdapter = orderAdapter;
	}

	public static DOrderSaleListAdapter getOrderAdapter(FishOrderSaleFragment fragment) {
		return fragment.orderAdapter;
	}

	public static void setProgressDialog(FishOrderSaleFragment fragment, ProgressDialog progressDialog) {
		fragment.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(FishOrderSaleFragment fragment) {
		return fragment.progressDialog;
	}

	public static SysApplication getApp(FishOrderSaleFragment fragment) {
		return fragment.app;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();
		// Assigned outside the null check, so app is refreshed on every onCreate even when
		// rootView already exists.
		app = (SysApplication) activity.getApplication();

		// The view and listeners are built only once, and the initial load runs only on that first
		// build.
		if(rootView ==null){
			rootView = LayoutInflater.from(activity).inflate(R.layout.fish_order_list_layout,null);
			listView = (CustomListView) rootView.findViewById(R.id.custom_listview);
			loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE); //正在加载中布局显示
			emptyLayout.setVisibility(View.GONE);

			//设置下拉刷新监听
			listView.setOnRefreshListener(new FishOrderSaleRefreshListener(this));
			//设置加载更多监听
			listView.setOnLoadListener(new FishOrderSaleLoadMoreListener(this));

			// The first load uses requestType "INIT" and the current page, which is 1 unless it
			// was changed beforehand.
			loadOrders("INIT");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		return rootView;
	}

	public static void loadOrders(FishOrderSaleFragment fragment, String requestType) {
		fragment.loadOrders(requestType);
	}

	private void loadOrders(String requestType) {
		// Any exception while filling the JSON is swallowed, so the query is still sent with the
		// keys put before the failure.
		requestJson = new JSONObject();
		try {
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", pageSize);

			requestJson.put("queryType", "3");
			requestJson.put("userId", app.getUserInfo().getId());  //登录用户Id

			// Each filter key is added only when its value is non-empty, so blank criteria leave
			// the query unfiltered on that field.
			if(searchCondition!=null){
				if(!TextUtils.isEmpty(searchCondition.getStandardBegion()))
					requestJson.put("startStandard", searchCondition.getStandardBegion());
				if(!TextUtils.isEmpty(searchCondition.getStandardEnd()))
					requestJson.put("endStandard", searchCondition.getStandardEnd());

				if(!TextUtils.isEmpty(searchCondition.getSpeciesType()))  //过滤品种
					requestJson.put("speciesType", searchCondition.getSpeciesType());

				if(!TextUtils.isEmpty(searchCondition.getMadeIn())){  //过滤产地
					// The pattern is escaped because TextUtils.split treats it as a regex. For
					// example, "P|C" sets province P and city C. A value with no "|" puts
					// province, then fails on addrs[1], and the query is sent without city.
					String[] addrs = TextUtils.split(searchCondition.getMadeIn(), "\\|");
					requestJson.put("province",addrs[0]);
					requestJson.put("city",addrs[1]);
				}
			}

		} catch (Exception e) {
		}
		String json = requestJson.toString();
		// requestType is passed unchanged to the list callback along with this fragment.
		requestService = new AsyncRequestService(Constants.getHttpUrl("queryorder"));
		requestService.setAsyncRequestCallBack(new FishOrderSaleListCallback(this,requestType));
		requestService.execute(json);
	}
	
	/**
	 * 提交报价
	 * 
	 * @param fishOrderId 订单Id
	 * @param price 报价
	 * @param quoteDialog 报价对话框
	 */
	 public static void submitOffer(FishOrderSaleFragment fragment, final String fishOrderId,String price,Dialog quoteDialog){ 
		 // The price is sent as the given string, with no parsing. offerUserId comes from the
		 // app's current user, and quoteDialog is handed to the submit callback together with the
		 // fragment.
		 fragment.requestJson = new JSONObject();
		 try {
			 fragment.requestJson.put("fishOrderId", fishOrderId);
			 fragment.requestJson.put("offerUserId", fragment.app.getUserInfo().getId());
			 fragment.requestJson.put("price", price);
		 } catch (Exception e) {
		 }
		 String json = fragment.requestJson.toString();
		 fragment.requestService = new AsyncRequestService(Constants.getHttpUrl("offerorderinfo"));
		 fragment.requestService.setAsyncRequestCallBack(new FishOrderQuoteSubmitCallback(fragment,quoteDialog));
		 fragment.requestService.execute(json);	
	 }

}
