/*
 * Shows a paged list of waybills and lets the user filter it through a search dialog and submit
 * price quotes. Each list request turns the paging fields and the optional search condition into
 * JSON, posts it to the "querywaybill" endpoint and hands the reply to a callback built with this
 * activity and a type string. Quotes are posted to "offerwaybill" in the same way. Public static
 * accessors take the activity as an argument and let outside listeners and callbacks read and
 * change its private views, paging state, adapter and dialogs. onActivityResult routes address and
 * car picks back to whichever dialog is open.
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.adapter.LogisticsListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.common.WaybillQuotedPriceDialog;
import com.ats.app.common.WaybillSearchDialog;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.WaybillQPriceVO;
import com.ats.app.entity.WaybillSearchVO;
import com.ats.app.view.CustomListView;

import java.util.List;

import org.json.JSONObject;

import unnamed.LogisticsListLoadCallback;
import unnamed.LogisticsLoadMoreListener;
import unnamed.LogisticsRefreshListener;
import unnamed.QuoteRequestCallback;
import unnamed.WaybillQuoteClickListener;
import unnamed.WaybillSearchDialogCallback;

public class ATSLogistics extends Activity implements View.OnClickListener {
	private CustomListView listView;
	private LinearLayout loadingLayout, emptyLayout;

	/**
	 * Paging state: currentPage starts at 1 and is sent on each request, and pageSize is sent as
	 * "pageNum". Outside code can move currentPage and rowCount through the static setters before
	 * calling loadWaybills.
	 */
	private int pageSize = 20, currentPage = 1, rowCount = 0;
	private TextView emptyText;
	private LogisticsListAdapter listAdapter;
	private SysApplication app;
	private WaybillSearchDialog searchDialog;
	/**
	 * Null means no filter, so only the fixed keys are sent. It is assigned only through
	 * setSearchCondition.
	 */
	private WaybillSearchVO searchCondition;
	private WaybillQuotedPriceDialog quotedPriceDialog;

	private ProgressDialog progressDialog = null;

	/**
	 * Both request kinds share these two fields, so each call replaces the reference left by the
	 * previous one.
	 */
	private JSONObject requestParams;
	private AsyncRequestService requestService;

	private ViewHolderBar titleBar;
	/**
	 * Built during field initialization, so it holds this instance before onCreate runs.
	 */
	public WaybillListItemClick itemClickListener = new WaybillQuoteClickListener(
			this);

	/**
	 * Static accessors like this one give classes outside the activity access to private fields; a
	 * field read before onCreate assigns it is still null.
	 */
	public static CustomListView getListView(ATSLogistics lg) {
		return lg.listView;
	}

	public static LinearLayout getLoadingLayout(ATSLogistics lg) {
		return lg.loadingLayout;
	}

	public static LinearLayout getEmptyLayout(ATSLogistics lg) {
		return lg.emptyLayout;
	}

	public static int getPageSize(ATSLogistics lg) {
		return lg.pageSize;
	}

	public static void setCurrentPage(ATSLogistics lg, int currentPage) {
		lg.currentPage = currentPage;
	}

	public static int getCurrentPage(ATSLogistics lg) {
		return lg.currentPage;
	}

	public static void setRowCount(ATSLogistics lg, int rowCount) {
		lg.rowCount = rowCount;
	}

	public static int getRowCount(ATSLogistics lg) {
		return lg.rowCount;
	}

	public static void setListAdapter(ATSLogistics lg, LogisticsListAdapter ad) {
		lg.listAdapter = ad;
	}

	public static LogisticsListAdapter getListAdapter(ATSLogistics lg) {
		return lg.listAdapter;
	}

	public static SysApplication getApp(ATSLogistics lg) {
		return lg.app;
	}

	public static void setProgressDialog(ATSLogistics at, ProgressDialog pd) {
		at.progressDialog = pd;
	}

	public static ProgressDialog getProgressDialog(ATSLogistics at) {
		return at.progressDialog;
	}

	public static WaybillSearchDialog getSearchDialog(ATSLogistics at) {
		return at.searchDialog;
	}

	public static void setSearchCondition(ATSLogistics at,
			WaybillSearchVO searchCondition) {
		at.searchCondition = searchCondition;
	}

	public static WaybillQuotedPriceDialog getQuotedPriceDialog(ATSLogistics at) {
		return at.quotedPriceDialog;
	}

	public static void setQuotedPriceDialog(ATSLogistics at,
			WaybillQuotedPriceDialog quotedPriceDialog) {
		at.quotedPriceDialog = quotedPriceDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_logistics);
		app = (SysApplication) this.getApplication();
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.bar_btn_left);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.bar_lbl_title);
		titleBar.btnRight = (TextView) this.findViewById(R.id.bar_btn_right);
		loadingLayout = (LinearLayout) this.findViewById(R.id.content_layout);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
		// The empty view asks the user to tap it, and a tap on empty_layout reloads the list with
		// "INIT".
		emptyText.setText("暂无数据,点击刷新");
		titleBar.btnLeft.setVisibility(View.GONE);
		titleBar.btnRight.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("物流");
		listView = (CustomListView) this.findViewById(R.id.listview);
		titleBar.btnRight.setOnClickListener(this);
		emptyLayout.setOnClickListener(this);
		listView.setOnRefreshListener(new LogisticsRefreshListener(this));
		listView.setOnLoadListener(new LogisticsLoadMoreListener(this));
		// Issued after every view field and listener is assigned, so the callback finds them
		// through the accessors.
		requestWaybills("INIT");
	}

	/**
	 * 加载运单列表
	 */
	public static void loadWaybills(ATSLogistics lg, String type) {
		lg.requestWaybills(type);
	}

	private void requestWaybills(String type) {
		requestParams = new JSONObject();
		try {
			// With no search condition and default paging the body is
			// {"currentPage":1,"pageNum":20,"status":"2","queryType":"2"}.
			requestParams.put("currentPage", currentPage);
			requestParams.put("pageNum", pageSize);
			requestParams.put("status", "2");
			requestParams.put("queryType", "2");

			if (searchCondition != null) {
				if (!TextUtils.isEmpty(searchCondition.getFromAddress())) {
					// TextUtils.split takes a regex, so the pipe is escaped. For example, "A|B"
					// yields ["A","B"], sending A as fromProvince and B as fromCity.
					String[] fromAddress = TextUtils.split(
							searchCondition.getFromAddress(), "\\|");
					requestParams.put("fromProvince", fromAddress[0]);
					requestParams.put("fromCity", fromAddress[1]);
				}
				// Only non-empty filter values become keys; the goods weight is sent as an upper
				// bound under "maxGoodsWeight".
				if (!TextUtils.isEmpty(searchCondition.getGoodsWeight())) {
					requestParams.put("maxGoodsWeight",
							searchCondition.getGoodsWeight());
				}
				if (!TextUtils.isEmpty(searchCondition.getStartTime())) {
					requestParams.put("startTime",
							searchCondition.getStartTime());
				}
				if (!TextUtils.isEmpty(searchCondition.getWaybillNo())) {
					requestParams.put("wayBillNo",
							searchCondition.getWaybillNo());
				}
			}
		} catch (Exception es) {
		}
		// If a put throws, the exception is ignored and the keys added before it are still sent.
		String params = requestParams.toString();
		requestService = new AsyncRequestService(
				Constants.getHttpUrl("querywaybill"));
		// The type string is never sent to the server; it only reaches the callback.
		requestService.setAsyncRequestCallBack(new LogisticsListLoadCallback(
				this, type));
		requestService.execute(params);
	}

	static public void submitQuote(ATSLogistics lg, WaybillQPriceVO qprice) {
		lg.requestParams = new JSONObject();
		try {
			// Reads the user id from app, so onCreate must have run before this is called.
			lg.requestParams.put("wayBillId", qprice.getWaybillId());
			lg.requestParams
					.put("offerUserId", lg.app.getUserInfo().getId());
			lg.requestParams.put("price", qprice.getPrice());
			lg.requestParams.put("appUserCarId", qprice.getCarId());
		} catch (Exception es) {
		}
		String params = lg.requestParams.toString();
		lg.requestService = new AsyncRequestService(
				Constants.getHttpUrl("offerwaybill"));
		lg.requestService.setAsyncRequestCallBack(new QuoteRequestCallback(lg));
		lg.requestService.execute(params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_btn_right:
			// A new dialog is made on each tap and kept in searchDialog, so onActivityResult can
			// route the picked address back to it.
			searchDialog = new WaybillSearchDialog(this,
					R.style.quoteDialogTheme);
			searchDialog
					.setSearchDialogCallback(new WaybillSearchDialogCallback(
							this));
			searchDialog.show();
			break;
		case R.id.empty_layout:
			requestWaybills("INIT");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// An address result counts only with result code 2; the id and name lists go to the search
		// dialog if one exists.
		if (requestCode == Constants.RESULT_ADDRESS_FROM && resultCode == 2) {
			List<String> idArray = (List<String>) data
					.getSerializableExtra("idArray");
			List<String> nameArray = (List<String>) data
					.getSerializableExtra("nameArray");
			if (searchDialog != null) {
				searchDialog.setFromAddressData(idArray, nameArray);
			}
		} else if (requestCode == Constants.RESULT_CAR_SEL && resultCode == Constants.RESULT_CAR_SEL) {
			UserCarInfo userCarInfo = (UserCarInfo) data
					.getSerializableExtra("userCarInfo");
			if (userCarInfo != null) {
				if (quotedPriceDialog != null) {
					quotedPriceDialog.setCarInfo(userCarInfo);
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
