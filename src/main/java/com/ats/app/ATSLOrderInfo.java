/*
 * Shows one waybill passed in the intent extra wayBillInfo, together with a paged list of its
 * offers fetched from the querywaybilloffers endpoint. onCreate fills the detail views, hides the
 * confirm button for trade rule 3 or status 3, and requests a page with request type INIT; the
 * list's refresh and load-more listeners are bound to this activity. The confirm button opens a
 * yes/no dialog whose callback is bound to this activity, and confirmDeal posts a prepared JSON
 * string to the successwaybill endpoint. Paging state, the last request JSON, the adapter and the
 * progress dialog are shared with those callback objects through static accessors.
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

import com.ats.app.adapter.WaybillOfferListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.DialogUtils;
import com.ats.app.view.CustomListView;
import com.ats.app.view.ItemInfoLayout;

import org.json.JSONObject;

import unnamed.WaybillOfferRefreshListener;
import unnamed.WaybillOfferLoadMoreListener;
import unnamed.WaybillCompleteDialogCallback;
import unnamed.WaybillOfferListCallback;
import unnamed.WaybillDealCallback;
import unnamed.QuoteDealCallback;

public class ATSLOrderInfo extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private ItemInfoLayout itemWaybillNo;
	private ItemInfoLayout itemGoodsWeight;
	private ItemInfoLayout itemTenderPrice;
	private ItemInfoLayout itemStartTime;
	private ItemInfoLayout itemTradeRule;
	private ItemInfoLayout itemRemark;
	private TextView tvSubmitTime;
	private TextView tvRoute;
	private TextView tvPrice;
	private TextView tvStatus;
	private TextView tvPriceLabel;
	private TextView btnConfirm;
	private WayBillInfo waybill;
	
	private LinearLayout layoutHeader;
	private LinearLayout layoutFooter;

	private CustomListView listView;
	/**
	 * Page size stays at 20 because it has no setter.
	 */
	private int pageSize = 20;
	/**
	 * Starts at 1 and changes only through setPageIndex; each request sends the current value.
	 */
	private int pageIndex = 1;
	private int rowCount = 0;
	private WaybillOfferListAdapter adapter;
	private JSONObject requestJson;
	private AsyncRequestService requestService;
	private SysApplication app;
	
	/**
	 * Null until a caller stores one with setProgressDialog.
	 */
	private ProgressDialog progressDialog = null;
	
	/**
	 * Public quote callback bound to this activity; nothing in this class invokes it.
	 */
	public QuoteCallback quoteCallback = new QuoteDealCallback(ATSLOrderInfo.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_info);

		app = (SysApplication) this.getApplication();
		
		Intent wayBillIntent = getIntent();
		// May be null when the extra is missing; the detail views then keep their layout defaults,
		// but offers are still requested without a waybill id.
		waybill = (WayBillInfo) wayBillIntent
				.getSerializableExtra("wayBillInfo");

		// 顶部
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.barLeftButton);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.barTitle);
		// The left bar button is shown here and closes the screen in onClick.
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("运单详情");

		listView = (CustomListView) ATSLOrderInfo.this
				.findViewById(R.id.lstQuote);
		
		layoutHeader = (LinearLayout) findViewById(R.id.layoutHeader);
		layoutFooter = (LinearLayout) findViewById(R.id.layoutFooter);

		itemWaybillNo = (ItemInfoLayout) this
				.findViewById(R.id.itemWaybillNo);
		itemGoodsWeight = (ItemInfoLayout) this
				.findViewById(R.id.itemGoodsWeight);
		itemTenderPrice = (ItemInfoLayout) this
				.findViewById(R.id.itemTenderPrice);
		itemStartTime = (ItemInfoLayout) this.findViewById(R.id.itemStartTime);
		itemTradeRule = (ItemInfoLayout) this.findViewById(R.id.itemTradeRule);
		itemRemark = (ItemInfoLayout) this.findViewById(R.id.itemRemark);

		tvSubmitTime = (TextView) this.findViewById(R.id.tvSubmitTime);
		btnConfirm = (TextView)findViewById(R.id.btnConfirm);
		
		tvRoute = (TextView) findViewById(R.id.tvRoute);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvStatus = (TextView) findViewById(R.id.tvStatus);
		tvPriceLabel = (TextView) findViewById(R.id.tvPriceLabel);

		// Pull-to-refresh and load-more on the offer list both get listeners bound to this
		// activity.
		listView.setOnRefreshListener(new WaybillOfferRefreshListener(
				ATSLOrderInfo.this));
		listView.setOnLoadListener(new WaybillOfferLoadMoreListener(
				ATSLOrderInfo.this));

		titleBar.btnLeft.setOnClickListener(this);
		btnConfirm.setOnClickListener(this);

		if (waybill != null) {
			itemWaybillNo.setContent(waybill.getWaybillNo());
			// Weight is shown with a ton suffix, and the species type is shown on the right.
			itemGoodsWeight.setContent(String.format("%s吨",
					waybill.getGoodsWeight()));
			itemGoodsWeight.setRightText(waybill.getSpeciesTypeValue());
			itemTenderPrice.setContent(waybill.getTenderPrice() + "");
			itemStartTime.setContent(waybill.getStartTime());
			itemTradeRule.setContent(waybill.getTradeRuleValue());
			// The route reads origin province and city, then a dash, then destination province and
			// city.
			tvRoute.setText(String.format("%s%s-%s%s", waybill.getFromProvince(), waybill.getFromCity(), waybill.getToProvince(),waybill.getToCity()));
			// A missing real price shows as 0 yuan.
			if (waybill.getRealPrice() != null) {
				tvPrice.setText(String.format("%s元", waybill.getRealPrice()));
			} else {
				tvPrice.setText(String.format("%s元", 0));
			}
			
			tvStatus.setText(String.format("[%s]", waybill.getStatusValue()));
			tvSubmitTime.setText(DateUtils.getDateFromate(waybill.getSubmitTime(),"yyyy-MM-dd HH:mm:ss"));
			
			if (!TextUtils.isEmpty(waybill.getRemark())) {
				itemRemark.setContent(waybill.getRemark());
			} else {
				itemRemark.setContent("暂无备注信息");
			}
			
			// Trade rule 3 or status 3 hides the confirm button.
			if (waybill.getTradeRule().intValue() == 3 || waybill.getStatus().intValue() == 3){
				btnConfirm.setVisibility(View.GONE);
			}
			
			// Status 3 labels the price as the deal price; every other status labels it as the
			// latest quote.
			if (waybill.getStatus().intValue() == 3){
				tvPriceLabel.setText("成交价：");
			} else {
				tvPriceLabel.setText("最新报价：");				
			}
		}

		// Runs whether or not a waybill was received.
		loadWaybillOffers("INIT");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.barLeftButton:
			finish();
			break;
		case R.id.btnConfirm:
			// Shows the confirmation dialog, then registers a callback bound to this activity for
			// the user's answer.
			DialogUtils.showYesOrNoDialog(ATSLOrderInfo.this, "确定成交", "成交");
			DialogUtils.setDialogCallback(new WaybillCompleteDialogCallback(ATSLOrderInfo.this));
			break;
		}
	}
	
	/**
	 * Public entry for reloading offers with a request type chosen by the caller.
	 */
	public static void refreshWaybillOffers(ATSLOrderInfo context, String requestType){
		context.loadWaybillOffers(requestType);
	}

	private void loadWaybillOffers(String requestType) {
		// Each call replaces requestJson, so getRequestJson returns the parameters of the latest
		// request; a caller wanting another page sets pageIndex before calling.
		requestJson = new JSONObject();
		try {
			requestJson.put("currentPage", pageIndex);
			requestJson.put("pageNum", pageSize);
			if (waybill != null) {
				requestJson.put("wayBillId", waybill.getId());
			}
		} catch (Exception e) {

		}

		String httpRequestParam = requestJson.toString();
		// A new service object is built for every request, and the request type is handed to the
		// callback together with this activity.
		requestService = new AsyncRequestService(
				Constants.getHttpUrl("querywaybilloffers"));
		requestService
				.setAsyncRequestCallBack(new WaybillOfferListCallback(
						ATSLOrderInfo.this, requestType));
		requestService.execute(httpRequestParam);
	}
	
	/**
	 * Sends the given JSON string unchanged to successwaybill and replaces requestService; the
	 * caller builds the request body.
	 */
	public static void confirmDeal(ATSLOrderInfo context, String requestJson){
		context.requestService = new AsyncRequestService(
				Constants.getHttpUrl("successwaybill"));
		context.requestService
				.setAsyncRequestCallBack(new WaybillDealCallback(
						context));	
		context.requestService.execute(requestJson);
	}
	
	/**
	 * These static accessors give objects holding this activity access to its private list,
	 * paging, request and dialog state.
	 */
	public static CustomListView getListView(ATSLOrderInfo context) {
		return context.listView;
	}
	
	public static WaybillOfferListAdapter getAdapter(ATSLOrderInfo context) {
		return context.adapter;
	}

	public static void setAdapter(ATSLOrderInfo context, WaybillOfferListAdapter adapter) {
		context.adapter = adapter;
	}
	
	public static WayBillInfo getWaybill(ATSLOrderInfo context) {
		return context.waybill;
	}
	
	public static int getPageSize(ATSLOrderInfo context) {
		return context.pageSize;
	}
	
	public static int getPageIndex(ATSLOrderInfo context) {
		return context.pageIndex;
	}

	/**
	 * The next call to loadWaybillOffers sends this page number.
	 */
	public static void setPageIndex(ATSLOrderInfo context, int pageIndex) {
		context.pageIndex = pageIndex;
	}
	
	public static int getRowCount(ATSLOrderInfo context) {
		return context.rowCount;
	}

	public static void setRowCount(ATSLOrderInfo context, int rowCount) {
		context.rowCount = rowCount;
	}
	
	public static JSONObject getRequestJson(ATSLOrderInfo context) {
		return context.requestJson;
	}

	public static LinearLayout getLayoutHeader(ATSLOrderInfo context) {
		return context.layoutHeader;
	}
	
	public static LinearLayout getLayoutFooter(ATSLOrderInfo context) {
		return context.layoutFooter;
	}
	
	public static void setRequestJson(ATSLOrderInfo context, JSONObject requestJson) {
		context.requestJson = requestJson;
	}
	
	public static ProgressDialog getProgressDialog(ATSLOrderInfo context) {
		return context.progressDialog;
	}

	public static void setProgressDialog(ATSLOrderInfo context, ProgressDialog progressDialog) {
		context.progressDialog = progressDialog;
	}
	
}
