/*
 * Shows a paged list of waybills queried with queryType "3", optionally filtered by a search
 * condition, and lets the user send a price quote for one of them. onCreate builds the whole view
 * once: it shows the loading layout, hides the list and error layouts, attaches refresh and
 * load-more listeners that hold this fragment, and fires the first "INIT" query. Each query turns
 * the current page, the page size and the filters into a JSON body and posts it through a new
 * AsyncRequestService to the "querywaybill" URL; a callback built with this fragment and the
 * request type receives the result. offerWaybill posts a quote the same way to "offerwaybill". The
 * static accessors take the fragment as an argument and expose its paging counters, views, adapter
 * and dialogs.
 */
package com.ats.app.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ats.app.R;
import com.ats.app.adapter.WaybillCarListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.WaybillQuotedPriceDialog;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.WaybillQPriceVO;
import com.ats.app.entity.WaybillSearchVO;
import com.ats.app.view.CustomListView;

import org.json.JSONObject;

import unnamed.WaybillCarItemClick;
import unnamed.WaybillCarRefreshListener;
import unnamed.WaybillCarLoadMoreListener;
import unnamed.WaybillCarListCallback;
import unnamed.WaybillCarQuoteCallback;

public class WaybillCarFragment extends Fragment {

	private SysApplication app;

	private Activity activity;

	/**
	 * Sent as "pageNum", so each query asks for this many rows.
	 */
	private int pageSize = 20;

	/**
	 * Read only when a query is built, so callers must call setCurrentPage before queryWaybillList
	 * for a new page to be requested.
	 */
	private int currentPage = 1;

	/**
	 * Only stored and returned through the accessors; nothing in this class reads it.
	 */
	private int rowCount = 0;

	private View rootView;

	private CustomListView listView;

	private WaybillCarListAdapter listAdapter;

	/**
	 * Null until setQuotedPriceDialog is called; onActivityResult needs it to pass on a chosen
	 * car.
	 */
	private WaybillQuotedPriceDialog quotedPriceDialog;

	private LinearLayout loadingLayout;

	private LinearLayout errorLayout;

	private AsyncRequestService requestService;

	/**
	 * Rebuilt by both the list query and the quote, so each request replaces the body of the one
	 * before.
	 */
	private JSONObject params;

	public WaybillListItemClick itemClickListener = new WaybillCarItemClick(this);

	/**
	 * Null means no filter; when set, only its non-empty fields are added to the query.
	 */
	private WaybillSearchVO searchCondition;

	private ProgressDialog progressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activity = this.getActivity();

		// Inflation, view lookup and the first query happen only while rootView is null, so a
		// repeated onCreate on this instance keeps the existing view and does not fetch again.
		if (rootView == null) {
			rootView = LayoutInflater.from(activity).inflate(
					R.layout.activity_waybill, null);
			app = (SysApplication) activity.getApplication();

			listView = (CustomListView) rootView.findViewById(R.id.waybill_list_view);
			loadingLayout = (LinearLayout) rootView.findViewById(R.id.waybill_loading_layout);
			errorLayout = (LinearLayout) rootView.findViewById(R.id.waybill_error_layout);

			// Until the first response arrives, only the loading layout is visible.
			listView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
			errorLayout.setVisibility(View.GONE);

			listView.setOnRefreshListener(new WaybillCarRefreshListener(this));
			listView.setOnLoadListener(new WaybillCarLoadMoreListener(this));
			// "INIT" is handed to the list callback, so the callback can tell a first load apart
			// from a refresh or a load-more.
			this.requestWaybillList("INIT");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Returns the view built in onCreate; the inflater and container passed here are not used.
		return rootView;
	}

	public static void queryWaybillList(WaybillCarFragment _this, String requestType) {
		_this.requestWaybillList(requestType);
	}

	private void requestWaybillList(String requestType) {
		params = new JSONObject();
		try {
			params.put("currentPage", this.currentPage);
			params.put("pageNum", this.pageSize);
			params.put("queryType", "3");
			// userId is added only when user info exists, so the list can still be queried without
			// it.
			if (app.getUserInfo() != null) {
				params.put("userId", app.getUserInfo().getId());
			}
			if (searchCondition != null) {
				if(!TextUtils.isEmpty(searchCondition.getFromAddress())) {
					String fromAddress = searchCondition.getFromAddress();
					// The address is stored as "province|city" and split on a regex, so the pipe
					// is escaped; "A|B" gives ["A", "B"]. With no pipe, index 1 throws, the catch
					// below stops building, and the later filters are left out.
					String[] fromAddr = TextUtils.split(fromAddress, "\\|");
					params.put("fromProvince", fromAddr[0]);
					params.put("fromCity",fromAddr[1]);			
				}
				if(!TextUtils.isEmpty(searchCondition.getGoodsWeight())) {
					params.put("maxGoodsWeight", searchCondition.getGoodsWeight());
				}
				if(!TextUtils.isEmpty(searchCondition.getStartTime())) {
					params.put("startTime", searchCondition.getStartTime());
				}
				if(!TextUtils.isEmpty(searchCondition.getWaybillNo())) {
					params.put("wayBillNo", searchCondition.getWaybillNo());
				}
			}
		} catch (Exception e) {
		}
		// The body is sent even if building it stopped early; it then holds only the keys put
		// before the failure.
		String jsonString = params.toString();

		// A new service is created per request; the field keeps only the most recent one.
		requestService = new AsyncRequestService(
				Constants.getHttpUrl("querywaybill"));
		requestService.setAsyncRequestCallBack(new WaybillCarListCallback(this,
				requestType));
		requestService.execute(jsonString);
	}

	/**
	 * Builds the quote body from the waybill id, the current user's id, the price and the selected
	 * car id, then posts it with a callback that holds this fragment.
	 */
	public static void offerWaybill(WaybillCarFragment _this,
			WaybillQPriceVO vo) {
		_this.params = new JSONObject();
		try {
			_this.params.put("wayBillId", vo.getWaybillId());
			_this.params.put("offerUserId", _this.app.getUserInfo().getId());
			_this.params.put("price", vo.getPrice());
			_this.params.put("appUserCarId", vo.getCarId());
		} catch (Exception e) {
		}
		// As in the list query, whatever was put before an exception is still sent.
		String jsonString = _this.params.toString();

		_this.requestService = new AsyncRequestService(
				Constants.getHttpUrl("offerwaybill"));
		_this.requestService
				.setAsyncRequestCallBack(new WaybillCarQuoteCallback(_this));
		_this.requestService.execute(jsonString);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The same constant serves as request code and result code; the car is taken only when
		// both match.
		if(requestCode == Constants.RESULT_CAR_SEL) {
			if(resultCode == Constants.RESULT_CAR_SEL) {
				UserCarInfo carInfo = (UserCarInfo)data.getSerializableExtra("userCarInfo");
				// A car returned while no quote dialog is set is dropped.
				if(carInfo != null && quotedPriceDialog != null) {
					quotedPriceDialog.setCarInfo(carInfo);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only stores the filter; it is used on the next query, so callers must call queryWaybillList
	 * afterwards for it to show.
	 */
	public static void setSearchCondition(WaybillCarFragment _this, WaybillSearchVO searchCondition) {
		_this.searchCondition = searchCondition;
	}

	public static Activity getHostActivity(WaybillCarFragment _this) {
		return _this.activity;
	}

	public static int getPageSize(WaybillCarFragment _this) {
		return _this.pageSize;
	}

	public static void setCurrentPage(WaybillCarFragment _this, int currentPage) {
		_this.currentPage = currentPage;
	}

	public static int getCurrentPage(WaybillCarFragment _this) {
		return _this.currentPage;
	}

	public static void setRowCount(WaybillCarFragment _this, int rowCount) {
		_this.rowCount = rowCount;
	}

	public static int getRowCount(WaybillCarFragment _this) {
		return _this.rowCount;
	}

	public static CustomListView getListView(WaybillCarFragment _this) {
		return _this.listView;
	}

	public static LinearLayout getLoadingLayout(WaybillCarFragment _this) {
		return _this.loadingLayout;
	}

	public static LinearLayout getErrorLayout(WaybillCarFragment _this) {
		return _this.errorLayout;
	}

	public static SysApplication getApp(WaybillCarFragment _this) {
		return _this.app;
	}

	public static void setListAdapter(WaybillCarFragment _this,
			WaybillCarListAdapter listAdapter) {
		_this.listAdapter = listAdapter;
	}

	public static WaybillCarListAdapter getListAdapter(WaybillCarFragment _this) {
		return _this.listAdapter;
	}

	public static void setProgressDialog(WaybillCarFragment _this,
			ProgressDialog progressDialog) {
		_this.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(WaybillCarFragment _this) {
		return _this.progressDialog;
	}

	public static void setQuotedPriceDialog(WaybillCarFragment _this,
			WaybillQuotedPriceDialog quotedPriceDialog) {
		_this.quotedPriceDialog = quotedPriceDialog;
	}

	public static WaybillQuotedPriceDialog getQuotedPriceDialog(WaybillCarFragment _this) {
		return _this.quotedPriceDialog;
	}
}
