/*
 * Shows a paged list of waybills queried with queryType "1" for the current user, and posts other
 * waybill actions to URLs named by the caller. onCreate inflates the layout once, shows the
 * loading layout, attaches refresh and load-more listeners that hold this fragment, and fires the
 * first "INIT" query. List queries go to "querywaybill" with a load callback that also gets the
 * request type, while submitRequest sends a prebuilt JSON body to Constants.getHttpUrl(action)
 * with a separate action callback. When the screen started for RESULT_WAYBILL_GOODS returns that
 * same code, the list is queried again. The static accessors expose paging counters, views,
 * params, adapter, intent and progress dialog.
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
import com.ats.app.adapter.WaybillGoodsListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.view.CustomListView;

import org.json.JSONObject;

import unnamed.WaybillGoodsItemClick;
import unnamed.WaybillGoodsRefreshListener;
import unnamed.WaybillGoodsLoadMoreListener;
import unnamed.WaybillGoodsLoadCallback;
import unnamed.WaybillGoodsActionCallback;

public class WaybillGoodsFragment extends Fragment {

	private SysApplication app;

	private Activity activity;

	private int pageSize = 20;

	/**
	 * Sent as "currentPage" when a query is built; callers set it with setCurrentPage before
	 * querying.
	 */
	private int currentPage = 1;

	/**
	 * Only stored and returned through the accessors; nothing in this class reads it.
	 */
	private int rowCount = 0;

	private View rootView;

	private CustomListView listView;

	private WaybillGoodsListAdapter listAdapter;

	private LinearLayout loadingLayout;

	private LinearLayout errorLayout;

	private AsyncRequestService requestService;

	/**
	 * Overwritten by every list query, and also replaceable through setParams.
	 */
	private JSONObject params;

	/**
	 * Public listener, built at field initialisation with this fragment.
	 */
	public WaybillListItemClick itemClickListener = new WaybillGoodsItemClick(this);

	/**
	 * Only stored and returned through the accessors; nothing in this class reads it.
	 */
	private Intent intent;

	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this.getActivity();

		// Inflation and the first query run only while rootView is still null, so a repeated
		// onCreate reuses the view.
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(
					R.layout.activity_waybill_goods, null);
			app = (SysApplication) activity.getApplication();

			listView = (CustomListView) rootView.findViewById(R.id.waybill_list_view);
			loadingLayout = (LinearLayout) rootView.findViewById(R.id.waybill_loading_layout);
			errorLayout = (LinearLayout) rootView.findViewById(R.id.waybill_error_layout);

			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);

			listView.setOnRefreshListener(new WaybillGoodsRefreshListener(this));
			listView.setOnLoadListener(new WaybillGoodsLoadMoreListener(this));
			// "INIT" is passed to the load callback so it can tell a first load from a refresh or
			// a load-more.
			this.requestWaybillList("INIT");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view built in onCreate; the inflater and container passed here are not used.
		return rootView;
	}

	public static void queryWaybillList(WaybillGoodsFragment _this, String requestType) {
		_this.requestWaybillList(requestType);
	}

	/**
	 * Unlike the car list, this query has no search filters; it always asks for queryType "1" with
	 * the user's id.
	 */
	private void requestWaybillList(String requestType) {
		params = new JSONObject();
		try {
			params.put("currentPage", this.currentPage);
			params.put("pageNum", this.pageSize);
			params.put("userId", app.getUserInfo().getId());
			params.put("queryType", "1");
		} catch (Exception e) {
		}
		// The body is sent even if a put failed; it then holds only the keys added before the
		// failure.
		String jsonString = params.toString();

		requestService = new AsyncRequestService(
				Constants.getHttpUrl("querywaybill"));
		requestService.setAsyncRequestCallBack(new WaybillGoodsLoadCallback(this,
				requestType));
		requestService.execute(jsonString);
	}

	/**
	 * The caller supplies both the action name, which picks the endpoint, and the finished JSON
	 * body; the response goes to the action callback, not to the list callback.
	 */
	public static void submitRequest(WaybillGoodsFragment _this,
			String action, String jsonString) {
		// Shares the requestService field with list queries, so the field holds whichever request
		// started last.
		_this.requestService = new AsyncRequestService(
				Constants.getHttpUrl(action));
		_this.requestService
				.setAsyncRequestCallBack(new WaybillGoodsActionCallback(_this));
		_this.requestService.execute(jsonString);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code and result code must both equal RESULT_WAYBILL_GOODS before the list
		// reloads.
		if(requestCode == Constants.RESULT_WAYBILL_GOODS) {
			if(resultCode == Constants.RESULT_WAYBILL_GOODS) {
				// Reloads as "INIT" but does not reset currentPage, so after the user has moved to
				// page 3 the reload asks for page 3.
				this.requestWaybillList("INIT");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public static Activity getHostActivity(WaybillGoodsFragment _this) {
		return _this.activity;
	}

	public static int getPageSize(WaybillGoodsFragment _this) {
		return _this.pageSize;
	}

	public static void setCurrentPage(WaybillGoodsFragment _this, int currentPage) {
		_this.currentPage = currentPage;
	}

	public static int getCurrentPage(WaybillGoodsFragment _this) {
		return _this.currentPage;
	}

	public static void setRowCount(WaybillGoodsFragment _this, int rowCount) {
		_this.rowCount = rowCount;
	}

	public static int getRowCount(WaybillGoodsFragment _this) {
		return _this.rowCount;
	}

	public static CustomListView getListView(WaybillGoodsFragment _this) {
		return _this.listView;
	}

	public static LinearLayout getLoadingLayout(WaybillGoodsFragment _this) {
		return _this.loadingLayout;
	}

	public static LinearLayout getErrorLayout(WaybillGoodsFragment _this) {
		return _this.errorLayout;
	}

	/**
	 * A body set here is replaced by the next list query, which builds a new one.
	 */
	public static void setParams(WaybillGoodsFragment _this, JSONObject params) {
		_this.params = params;
	}

	public static JSONObject getParams(WaybillGoodsFragment _this) {
		return _this.params;
	}

	public static void setListAdapter(WaybillGoodsFragment _this,
			WaybillGoodsListAdapter listAdapter) {
		_this.listAdapter = listAdapter;
	}

	public static WaybillGoodsListAdapter getListAdapter(WaybillGoodsFragment _this) {
		return _this.listAdapter;
	}

	public static Intent getIntent(WaybillGoodsFragment _this) {
		return _this.intent;
	}

	public static void setIntent(WaybillGoodsFragment _this, Intent intent) {
		_this.intent = intent;
	}

	public static void setProgressDialog(WaybillGoodsFragment _this,
			ProgressDialog progressDialog) {
		_this.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(WaybillGoodsFragment _this) {
		return _this.progressDialog;
	}
}
