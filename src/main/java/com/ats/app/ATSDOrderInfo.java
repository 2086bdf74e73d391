/*
 * Displays one order's details, taken from the serialized "fishOrderInfo" intent extra, above a
 * paged list of quotes for that order fetched from "queryorderoffers". Callback and listener
 * classes in another package share the paging state (page size, current page, total rows), the
 * request JSON, the adapter and the progress dialog through static accessors. They trigger new
 * loads through reloadOffers, passing a refresh-type string that loadOffers forwards to the result
 * callback. The confirm button opens a yes/no dialog whose callback gets this activity.
 * submitSuccessOrder is the public entry that posts a prepared string to "successorder".
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.adapter.FishOrderOfferListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.DialogUtils;
import com.ats.app.view.CustomListView;
import com.ats.app.view.ItemInfoLayout;

import org.json.JSONObject;

import unnamed.OrderCompleteDialogCallback;
import unnamed.OrderListRequestCallback;
import unnamed.OrderLoadMoreListener;
import unnamed.OrderQuoteCallback;
import unnamed.OrderRefreshListener;
import unnamed.SuccessOrderCallback;

/**
 * 订单详情页面
 */
public class ATSDOrderInfo extends Activity implements View.OnClickListener {
	
	private ViewHolderBar titleBar;//标题栏
	/**
	 * A custom list that accepts both a pull-to-refresh listener and a load-more listener, which
	 * drive the paging fields.
	 */
	private CustomListView orderOfferList;//订单被报价列表
	private LinearLayout progressLayout;//进度条
	private LinearLayout emptyLayout;//空白信息
	private FishOrderOfferListAdapter offerAdapter;//订单被报价列表适配器
	private AsyncRequestService requestService;//异步请求服务
	private JSONObject requestJson;//请求参数json
	private SysApplication app;//系统全局变量
	private ItemInfoLayout  speciesItem;//品种显示
	private ItemInfoLayout  weightItem;//规格显示
	private ItemInfoLayout quantityItem;//采购数量
	private ItemInfoLayout priceItem;//竞价显示
	private ItemInfoLayout tradeRuleItem;//交易规则
	private ItemInfoLayout locationItem;//地区
	private ItemInfoLayout statusItem;//状态
	private ItemInfoLayout orderNoItem;//订单编号
	private ItemInfoLayout realPriceItem;//实际价格
	private TextView createTimeText;//创建时间
	private TextView confirmButton;//确认按钮
	/**
	 * Null when the intent has no "fishOrderInfo" extra; in that case the detail rows stay
	 * unfilled and no orderId is sent.
	 */
	private FishOrderInfo orderInfo;//订单实体
	
	
	/**访问私有变量，调用私有变量的时候需要使用的方法*/
	public static CustomListView getOrderOfferList(ATSDOrderInfo activity){return activity.orderOfferList;}
	public static LinearLayout getProgressLayout(ATSDOrderInfo activity){return activity.progressLayout;}
	public static LinearLayout getEmptyLayout(ATSDOrderInfo activity){return activity.emptyLayout;}
	/**
	 * Only a getter exists, so the page size stays at the 20 set below.
	 */
	public static int getPageNum(ATSDOrderInfo activity){return activity.pageNum;}
	public static void setCurrentPage(ATSDOrderInfo activity,int currentPage){activity.currentPage=currentPage;}
	public static int getCurrentPage(ATSDOrderInfo activity){return activity.currentPage;}
	public static void setRowCount(ATSDOrderInfo activity,int rowCount){activity.rowCount=rowCount;}
	public static int getRowCount(ATSDOrderInfo activity){return activity.rowCount;}
	/**
	 * Outside classes can read or replace the JSON, but each loadOffers call overwrites it with a
	 * fresh object.
	 */
	public static JSONObject getRequestJson(ATSDOrderInfo activity){return activity.requestJson;}
	public static void setRequestJson(ATSDOrderInfo activity,JSONObject json){activity.requestJson=json;}
	public static void setOfferAdapter(ATSDOrderInfo activity,FishOrderOfferListAdapter adapter){activity.offerAdapter=adapter;}
	public static FishOrderOfferListAdapter getOfferAdapter(ATSDOrderInfo activity){return activity.offerAdapter;}
	public static FishOrderInfo getOrderInfo(ATSDOrderInfo activity){return activity.orderInfo;}
	public static void setProgressDialog(ATSDOrderInfo activity,ProgressDialog progressDialog){activity.progressDialog=progressDialog;}
	public static ProgressDialog getProgressDialog(ATSDOrderInfo activity){return activity.progressDialog;}
	
	
	/**
	 * Page numbers start at 1; rowCount stays 0 until an outside class stores the server's total
	 * through setRowCount.
	 */
	private int pageNum=20;//每页的信息条数
	private int currentPage=1;//当前的页号
	private int rowCount=0;//总条数
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_d_order_info);
		app=(SysApplication)getApplication();
		// The cast yields null if the extra is absent, which the null check below guards.
		orderInfo=(FishOrderInfo) getIntent().getSerializableExtra("fishOrderInfo");
		//初始化参数
		titleBar=new ViewHolderBar();
		titleBar.btnLeft=(TextView) findViewById(R.id.lblLeft);
		titleBar.lblTitle=(TextView) findViewById(R.id.lblTitle);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("订单详情");
		orderOfferList=(CustomListView) findViewById(R.id.lvData);
		progressLayout=(LinearLayout) findViewById(R.id.progressLayout);
		emptyLayout=(LinearLayout) findViewById(R.id.emptyLayout);
		speciesItem=(ItemInfoLayout) findViewById(R.id.itemSpecies);
		weightItem=(ItemInfoLayout) findViewById(R.id.itemWeight);
		quantityItem=(ItemInfoLayout) findViewById(R.id.itemQuantity);
		priceItem=(ItemInfoLayout) findViewById(R.id.itemPrice);
		tradeRuleItem=(ItemInfoLayout) findViewById(R.id.itemTradeRule);
		locationItem=(ItemInfoLayout) findViewById(R.id.itemLocation);
		statusItem=(ItemInfoLayout) findViewById(R.id.itemStatus);
		orderNoItem=(ItemInfoLayout) findViewById(R.id.itemOrderNo);
		realPriceItem=(ItemInfoLayout) findViewById(R.id.itemRealPrice);
		createTimeText=(TextView) findViewById(R.id.tvCreateTime);
		confirmButton=(TextView) findViewById(R.id.btnConfirm);
		
		//绑定事件
		orderOfferList.setOnRefreshListener(new OrderRefreshListener(this));
		orderOfferList.setOnLoadListener(new OrderLoadMoreListener(this));
		titleBar.btnLeft.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		//订单详情初始化
		if(orderInfo!=null){
			//品种
			speciesItem.setContent(orderInfo.getSpeciesTypeValue());
			//规格
			weightItem.setContent(String.format("%sg-%sg",orderInfo.getEndWeight(), orderInfo.getStartWeight()));
			//采购数量
			quantityItem.setContent(orderInfo.getPurQuantity()+"");
			//竞价
			priceItem.setContent(orderInfo.getTenderPrice()+"");
			//交易规则
			tradeRuleItem.setContent(orderInfo.getTradeRuleValue());
			//地区
			locationItem.setContent(String.format("%s %s",orderInfo.getProvince(),orderInfo.getCity()));
			//状态
			statusItem.setContent(orderInfo.getStatusValue());
			//订单编号
			orderNoItem.setContent(orderInfo.getOrderNo());
			//时间
			createTimeText.setText(DateUtils.getDateFromate(orderInfo.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
			// A value of 3 in either the trade rule or the status hides the confirm button.
			if(orderInfo.getTradeRule()==3||orderInfo.getStatus()==3){
				confirmButton.setVisibility(View.GONE);
			}
			// Only status 3 shows the real-price row; for any other status the row is hidden.
			if(orderInfo.getStatus()==3){
				realPriceItem.setContent(orderInfo.getRealPrice()+"");
				realPriceItem.setVisibility(View.VISIBLE);
			}else{
				realPriceItem.setVisibility(View.GONE);
			}
		}
		// Runs even when orderInfo is null, in which case the request carries only the paging
		// fields.
		loadOffers("INIT");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lblLeft://左关闭按钮
				finish();
				break;
			case R.id.btnConfirm://确认按钮
				//弹出一个提示框
				DialogUtils.showYesOrNoDialog(this, "确定成交", "成交");
				DialogUtils.setDialogCallback(new OrderCompleteDialogCallback(this));
				break;
		}
	}
	
	/**
	 * 重新加载列表
	 */
	public static void reloadOffers(ATSDOrderInfo activity,String refreshType){
		// Static bridge that lets outside listener and callback classes run the private
		// loadOffers.
		activity.loadOffers(refreshType);
	}
	
	/**
	 * 加载列表信息
	 * @param refreshType
	 */
	private void loadOffers(String refreshType){
		requestJson=new JSONObject();
		try {
			// currentPage is read when the request is built, so callers set it first; with page 2
			// the body is {"currentPage":2,"pageNum":20,"orderId":…}.
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", pageNum);
			if(orderInfo!=null){
				requestJson.put("orderId", orderInfo.getId());
			}
		} catch (Exception e) {
		}
		String jsonStr=requestJson.toString();
		//初始化请求服务
		requestService=new AsyncRequestService(Constants.getHttpUrl("queryorderoffers"));
	    // The refresh type travels to the callback so it can handle the result by load kind, such
	    // as "INIT".
	    requestService.setAsyncRequestCallBack(new OrderListRequestCallback(this,refreshType));
	    requestService.execute(jsonStr);
	}
	
	/**
	 * 保存成交订单
	 */
	public static void submitSuccessOrder(ATSDOrderInfo activity,String postStr){
		// Replaces the activity's shared requestService; postStr is sent exactly as the caller
		// built it.
		activity.requestService=new AsyncRequestService(Constants.getHttpUrl("successorder"));
		activity.requestService.setAsyncRequestCallBack(new SuccessOrderCallback(activity));
		activity.requestService.execute(postStr);
	}
	
	/**进度条对话框*/
	private ProgressDialog progressDialog=null;//进度条对话框
	
	/**报价操作回调*/
	public QuoteCallback quoteCallback=new OrderQuoteCallback(this);
}
