/*
 * Lists orders open for trading, page by page, from "queryorder". Each request carries fixed
 * status and queryType values of "2", plus any non-empty filters from the stored OrderSearchVO.
 * The search button opens an OrderSearchDialog whose callback can store a new condition through
 * setSearchCondition; the next loadDeals call reads it. offerOrder posts a price quote for one
 * order to "offerorderinfo" and passes the caller's dialog to the result callback. Paging state,
 * the adapter and the progress dialog are shared with outside listener and callback classes
 * through static accessors.
 */
package com.ats.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.adapter.DealListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.common.OrderSearchDialog;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.OrderSearchVO;
import com.ats.app.view.CustomListView;

import java.util.List;

import org.json.JSONObject;

import unnamed.DealListRequestCallback;
import unnamed.DealLoadMoreListener;
import unnamed.DealQuoteItemClick;
import unnamed.DealRefreshListener;
import unnamed.DealSearchDialogCallback;
import unnamed.QuoteSubmitCallback;

/**
 * 交易报价列表信息
 */
public class ATSDeal extends Activity  implements View.OnClickListener{
	
	private CustomListView dealList;//待交易订单列表
	private ViewHolderBar titleBar;//标题栏
	private LinearLayout progressLayout;//进度条布局
	private LinearLayout emptyLayout;//空白信息布局
	private TextView emptyText;//空白信息
	private DealListAdapter dealAdapter;//交易订单列表适配器
	private JSONObject requestJson;//请求参数json
	private AsyncRequestService requestService;//异步请求服务
	private SysApplication app;//系统全局变量
	/**
	 * Recreated on each search-button tap; onActivityResult writes region data into whichever
	 * dialog was created last.
	 */
	private OrderSearchDialog searchDialog;//搜索对话框
	/**
	 * Null until a search callback stores one, and then no filters are sent.
	 */
	private OrderSearchVO searchCondition;//搜索条件

	/**访问私有变量，调用私有方法的时候需要使用到的方法*/
	public static CustomListView getDealList(ATSDeal deal){return deal.dealList;}
	public static LinearLayout getProgressLayout(ATSDeal deal){return deal.progressLayout;}
	public static LinearLayout getEmptyLayout(ATSDeal deal){return deal.emptyLayout;}
	public static int getPageNum(ATSDeal deal){return deal.pageNum;}
	public static void setCurrentPage(ATSDeal deal,int page){deal.currentPage=page;}
	public static int getCurrentPage(ATSDeal deal){return deal.currentPage;}
	public static int getRowCount(ATSDeal deal){return deal.rowCount;}
	public static void setRowCount(ATSDeal deal,int rowCount){deal.rowCount=rowCount;}
	public static void setDealAdapter(ATSDeal deal,DealListAdapter adapter){deal.dealAdapter=adapter;}
	public static DealListAdapter getDealAdapter(ATSDeal deal){return deal.dealAdapter;}
	public static void setProgressDialog(ATSDeal deal,ProgressDialog progressDialog){deal.progressDialog=progressDialog;}
	public static ProgressDialog getProgressDialog(ATSDeal deal){return deal.progressDialog;}
	public static SysApplication getApp(ATSDeal deal){return deal.app;}
	public static OrderSearchDialog getSearchDialog(ATSDeal deal){return deal.searchDialog;}
	public static void setSearchCondition(ATSDeal deal,OrderSearchVO vo){deal.searchCondition=vo;}
	
	
	/**
	 * Page size is fixed at 20; currentPage starts at 1 and rowCount stays 0 until callbacks
	 * update them.
	 */
	private int pageNum=20;//每页的信息条数
	private int currentPage=1;//列表的当前页号
	private int rowCount=0;//总条数
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_deal);
		app=(SysApplication)getApplication();
		//初始化参数
		titleBar=new ViewHolderBar();
		titleBar.btnLeft=(TextView) findViewById(R.id.lblLeft);
		titleBar.lblTitle=(TextView) findViewById(R.id.lblTitle);
		titleBar.btnRight=(TextView) findViewById(R.id.lblRight);
		// The left close label is hidden, and the right label serves as the search button.
		titleBar.btnLeft.setVisibility(View.GONE);
		titleBar.btnRight.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("交易");
		dealList=(CustomListView) findViewById(R.id.lvData);
		progressLayout=(LinearLayout) findViewById(R.id.progressLayout);
		emptyLayout=(LinearLayout) findViewById(R.id.emptyLayout);
		// The text is looked up inside emptyLayout itself, not the whole screen.
		emptyText=(TextView) emptyLayout.findViewById(R.id.emptyText);
		emptyText.setText("暂无数据,点击刷新");
		//绑定事件
		titleBar.btnRight.setOnClickListener(this);
		// Tapping the empty area reloads, matching the "tap to refresh" text set above.
		emptyLayout.setOnClickListener(this);
		dealList.setOnRefreshListener(new DealRefreshListener(this));
		dealList.setOnLoadListener(new DealLoadMoreListener(this));
		loadDeals("INIT");
	}
	
	/**
	 * 初始化数据
	 */
	public static void reloadDeals(ATSDeal deal,String type){
		deal.loadDeals(type);
	}
	
	/**
	 * 加载数据
	 */
	private void loadDeals(String loadType){
		//组织请求参数
		requestJson=new JSONObject();
		try {
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", pageNum);
			requestJson.put("status", "2");//状态传2
			requestJson.put("queryType", "2");//查询类型传2
			if(searchCondition!=null){
				// Empty fields are left out of the request rather than sent as blank strings.
				if(!TextUtils.isEmpty(searchCondition.getStandardBegion())){
					requestJson.put("startStandard", searchCondition.getStandardBegion());
				}
				if(!TextUtils.isEmpty(searchCondition.getStandardEnd())){
					requestJson.put("endStandard", searchCondition.getStandardEnd());
				}
				if(!TextUtils.isEmpty(searchCondition.getSpeciesType())){
					requestJson.put("speciesType", searchCondition.getSpeciesType());
				}
				// 生产地为省|市
				if(!TextUtils.isEmpty(searchCondition.getMadeIn())){
					// TextUtils.split takes a regex, so the pipe is escaped: "A|B" gives province
					// "A" and city "B". A value without a pipe gives one segment, so reading index
					// 1 throws and the catch below stops filling; the request then goes out with
					// province but no city.
					String[] madeInSeg=TextUtils.split(searchCondition.getMadeIn(), "\\|");
					requestJson.put("province", madeInSeg[0]);
					requestJson.put("city", madeInSeg[1]);
				}
			}
		} catch (Exception e) {
		}
		String requestStr=requestJson.toString();
		//初始化异步请求服务
		requestService=new AsyncRequestService(Constants.getHttpUrl("queryorder"));
	    // loadType is forwarded so the callback can handle the result by load kind, such as
	    // "INIT".
	    requestService.setAsyncRequestCallBack(new DealListRequestCallback(this,loadType));//结果回调
	    requestService.execute(requestStr);//发起请求
	}

	/**
	 * 订单报价操作
	 * @param fishOrderId
	 * @param price
	 */
	public static void offerOrder(ATSDeal deal,String fishOrderId,String price,Dialog dialog){
		//组织请求参数
		deal.requestJson=new JSONObject();
		try {
			deal.requestJson.put("fishOrderId", fishOrderId);
			// If the user info cannot be read, the exception is swallowed and the quote is sent
			// without offerUserId.
			deal.requestJson.put("offerUserId", deal.app.getUserInfo().getId());
			deal.requestJson.put("price", price);
		} catch (Exception e) {
		}
		String requestStr=deal.requestJson.toString();
		//初始化异步服务
		deal.requestService=new AsyncRequestService(Constants.getHttpUrl("offerorderinfo"));
		deal.requestService.setAsyncRequestCallBack(new QuoteSubmitCallback(deal,dialog));
		deal.requestService.execute(requestStr);
	}
	
	
	/**进度条*/
	private ProgressDialog progressDialog=null;
	/**点击事件处理*/
	public DealListItemClick itemClickListener=new DealQuoteItemClick(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lblRight://搜索按钮
				// The callback receives this activity so it can store the chosen condition and
				// reload.
				searchDialog=new OrderSearchDialog(this,R.style.loadingDialog);
				searchDialog.setSearchDialogCallback(new DealSearchDialogCallback(this));
				searchDialog.show();
				break;
			case R.id.emptyLayout://空白信息区域
				// Reuses whatever currentPage currently holds; it is not reset here.
				loadDeals("INIT");
				break;
		}
	}
		
	/**
	 * 产地选择页面返回后设置搜索对话框的产地数据
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the request code and the result code must be 2; the extras are unchecked casts to
		// lists of strings.
		if(requestCode==2&&resultCode==2){
			List<String> idArray=(List<String>) data.getSerializableExtra("idArray");
			List<String> nameArray=(List<String>) data.getSerializableExtra("nameArray");
			// Guards against a result arriving before any search dialog was created.
			if(searchDialog!=null)searchDialog.setMadeIndData(idArray, nameArray);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
