/*
 * Loads the logged-in user's orders into a paged, pull-to-refresh list. The query is sent with
 * queryType "1", and the first page is requested while the fragment is created. Each request is
 * built as JSON and sent through an AsyncRequestService to a URL from Constants.getHttpUrl, with a
 * callback that receives this fragment. Paging counters, views, adapter, intent and progress
 * dialog are private, but static accessors let code holding a fragment reference read or replace
 * them. postOrderAction reuses the same request fields to post a single orderId to a named
 * endpoint.
 */
package com.ats.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ats.app.R;
import com.ats.app.adapter.DOrderBuyListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.view.CustomListView;

import org.json.JSONObject;

import unnamed.FishOrderItemClickHandler;
import unnamed.FishOrderRefreshListener;
import unnamed.FishOrderLoadMoreListener;
import unnamed.FishOrderListRequestCallback;
import unnamed.FishOrderActionCallback;

/**
 *我要买鱼 Fragment
 * 
 */
public class FishOrderBuyFragment extends Fragment {

	/**
	 * Built once in onCreate and returned as-is by onCreateView, so the whole layout outlives any
	 * view recreation.
	 */
	private View rootView;
	private SysApplication app;
	private Activity activity;

	private CustomListView listView;
	private DOrderBuyListAdapter orderAdapter;

	private LinearLayout loadingLayout; //正在加载布局
	private LinearLayout emptyLayout;

	/**
	 * pageSize goes out as "pageNum". currentPage starts at 1 and rowCount at 0, and this class
	 * changes either one only through its static setters.
	 */
	private int pageSize = 20;
	private int currentPage = 1;
	private int rowCount = 0;

	private Intent intent;

	/**
	 * Both fields are overwritten by every list query and every order action, so they refer only
	 * to the most recent request.
	 */
	private JSONObject requestJson;
	private AsyncRequestService requestService;

	private ProgressDialog progressDialog = null;
	
	/**
	 * Built during field initialisation with this, before onCreate runs, so activity is still null
	 * at that moment.
	 */
	public DealListItemClick itemClickListener = new FishOrderItemClickHandler(this);

	public static Activity getHostActivity(FishOrderBuyFragment fragment) {
		return fragment.activity;
	}

	public static int getPageSize(FishOrderBuyFragment fragment) {
		return fragment.pageSize;
	}

	public static void setCurrentPage(FishOrderBuyFragment fragment, int currentPage) {
		fragment.currentPage = currentPage;
	}

	public static int getCurrentPage(FishOrderBuyFragment fragment) {
		return fragment.currentPage;
	}

	public static void setRowCount(FishOrderBuyFragment fragment, int rowCount) {
		fragment.rowCount = rowCount;
	}

	public static int getRowCount(FishOrderBuyFragment fragment) {
		return fragment.rowCount;
	}

	public static CustomListView getListView(FishOrderBuyFragment fragment) {
		return fragment.listView;
	}

	public static LinearLayout getLoadingLayout(FishOrderBuyFragment fragment) {
		return fragment.loadingLayout;
	}

	public static LinearLayout getEmptyLayout(FishOrderBuyFragment fragment) {
		return fragment.emptyLayout;
	}

	public static void setOrderAdapter(FishOrderBuyFragment fragment, DOrderBuyListAdapter orderAdapter) {
		fragment.orderAdapter = orderAdapter;
	}

	public static DOrderBuyListAdapter getOrderAdapter(FishOrderBuyFragment fragment) {
		return fragment.orderAdapter;
	}

	public static Intent getIntent(FishOrderBuyFragment fragment) {
		return fragment.intent;
	}

	public static void setIntent(FishOrderBuyFragment fragment, Intent intent) {
		fragment.intent = intent;
	}

	public static void setProgressDialog(FishOrderBuyFragment fragment, ProgressDialog progressDialog) {
		fragment.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(FishOrderBuyFragment fragment) {
		return fragment.progressDialog;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getActivity();

		// Inflates with a null parent, which lets the same view be returned later without being
		// attached here.
		if(rootView ==null){
			rootView = LayoutInflater.from(activity).inflate(R.layout.fish_order_list_layout,null);
			
			app = (SysApplication) activity.getApplication();

			listView = (CustomListView) rootView.findViewById(R.id.custom_listview);
			loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
			emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_layout);
			// Only the loading layout starts visible. Nothing in this class makes the list or the
			// empty layout visible again.
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			emptyLayout.setVisibility(View.GONE);
			//设置下拉刷新监听
			listView.setOnRefreshListener(new FishOrderRefreshListener(this));
			//设置加载更多监听
			listView.setOnLoadListener(new FishOrderLoadMoreListener(this));
			
			// The first request uses whatever currentPage holds, which is 1 unless it was set
			// earlier.
			loadOrders("INIT");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Ignores inflater and container and returns the view prepared in onCreate.
		return rootView;
	}

	/**
	 * Static bridge that lets outside code holding the fragment trigger the private loadOrders.
	 */
	public static void loadOrders(FishOrderBuyFragment fragment, String requestType) {
		fragment.loadOrders(requestType);
	}

	/**
	 * 查询订单列表
	 * 
	 * @param requestType 请求类型，传给回调
	 */
	private void loadOrders(String requestType) {

		// Any exception while filling the JSON is swallowed, so the request is still sent with
		// whichever keys were put before the failure. For example, if app is still null, the body
		// holds only currentPage and pageNum.
		requestJson = new JSONObject();
		try {
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", pageSize);
			requestJson.put("userId", app.getUserInfo().getId());  //登录用户Id

			requestJson.put("queryType", "1");
		} catch (Exception e) {
		}
		String json = requestJson.toString();
		// requestType is handed unchanged to the list callback together with this fragment.
		requestService = new AsyncRequestService(Constants.getHttpUrl("queryorder"));
		requestService.setAsyncRequestCallBack(new FishOrderListRequestCallback(this,requestType));
		requestService.execute(json);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both codes must equal RESULT_DEAL_BUY. currentPage is not reset here, so the reload asks
		// for the page that is current at that time.
		if(requestCode==Constants.RESULT_DEAL_BUY &&
				resultCode==Constants.RESULT_DEAL_BUY){   //重新获取求购信息
			loadOrders("INIT");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/***
	 * 按指定接口提交订单操作
	 * @param order 订单
	 * @param action 接口名
	 */
	public static void postOrderAction(FishOrderBuyFragment fragment, FishOrderInfo order,String action){
		// Only orderId is sent, to the endpoint named by action. The callback gets the fragment
		// but no request type.
		fragment.requestJson = new JSONObject();
		try {
			fragment.requestJson.put("orderId", order.getId());
		} catch (Exception e) {
		}
		String json = fragment.requestJson.toString();
		fragment.requestService = new AsyncRequestService(Constants.getHttpUrl(action));
		fragment.requestService.setAsyncRequestCallBack(new FishOrderActionCallback(fragment));
		fragment.requestService.execute(json);
	}


}
