/*
 * Shows the current user's cars in a list and loads them with one asynchronous request when the
 * page is created. onCreate sets up the title bar and views, attaches an item-click listener to
 * the list, and sends a JSON body holding appUserId to the "querycar" URL through
 * AsyncRequestService. A separate load callback receives the result. The static accessors let
 * outside code, given the activity instance, read or replace its private list, progress and empty
 * layouts, adapter and intent.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.adapter.CarSelListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;

import org.json.JSONObject;

import unnamed.CarSelItemClickListener;
import unnamed.CarSelLoadCallback;

/**
 * 选择车辆页面
 */
public class ATSCarSel extends Activity implements View.OnClickListener{
	
	private ViewHolderBar titleBar;//标题栏
	private ListView carList;//车辆列表
	private LinearLayout progressLayout;//进度条
	private LinearLayout emptyLayout;//空白信息
	private CarSelListAdapter carAdapter;//车辆列表适配器
	private AsyncRequestService requestService;//异步请求服务
	private JSONObject requestJson;//请求参数json
	private SysApplication app;//系统全局变量
	private Intent intent;//跳转参数
	
	/**访问私有变量，调用私有方法的时候需要使用的方法*/
	public static ListView getCarListView(ATSCarSel sel){return sel.carList;}
	public static LinearLayout getProgressLayout(ATSCarSel sel){return sel.progressLayout;}
	public static LinearLayout getEmptyLayout(ATSCarSel sel){return sel.emptyLayout;}
	/**
	 * Outside code has no other way to store or swap the list adapter on this activity.
	 */
	public static void setCarAdapter(ATSCarSel sel,CarSelListAdapter adapter){sel.carAdapter=adapter;}
	public static CarSelListAdapter getCarAdapter(ATSCarSel sel){return sel.carAdapter;}
	public static Intent getCarIntent(ATSCarSel sel){return sel.intent;}
	public static void setCarIntent(ATSCarSel sel,Intent in){sel.intent=in;}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_car_sel);
		app=(SysApplication)getApplication();
		//初始化参数
		titleBar=new ViewHolderBar();
		titleBar.btnLeft=(TextView) findViewById(R.id.lblLeft);
		titleBar.lblTitle=(TextView) findViewById(R.id.lblTitle);
		titleBar.lblTitle.setText("车辆选择");
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		carList=(ListView) findViewById(R.id.lvData);
		progressLayout=(LinearLayout) findViewById(R.id.progressLayout);
		emptyLayout=(LinearLayout)findViewById(R.id.emptyLayout);
		//绑定事件
	    carList.setOnItemClickListener(new CarSelItemClickListener(this));
	    titleBar.btnLeft.setOnClickListener(this);
		//请求车辆数据
	    requestJson=new JSONObject();
	    // Any exception here is swallowed, for example when getUserInfo() fails, so the request
	    // still goes out but without appUserId.
	    try {
	    	requestJson.put("appUserId", app.getUserInfo().getId());
		} catch (Exception e) {
		}
	    String requestStr=requestJson.toString();
	    //初始化异步请求服务
	    requestService=new AsyncRequestService(Constants.getHttpUrl("querycar"));
	    requestService.setAsyncRequestCallBack(new CarSelLoadCallback(this));
	    requestService.execute(requestStr);		
	}
	
	@Override
	public void onClick(View v) {
		// Only the left title button is handled; clicks from other views do nothing.
		switch (v.getId()) {
			case R.id.lblLeft://左关闭按钮
				finish();
				break;
		}
	}
}
