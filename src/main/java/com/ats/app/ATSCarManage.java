/*
 * Shows the signed-in user's vehicles in a list, which is filled by an asynchronous "querycar"
 * request whose callback is handed this activity. The static accessors let the callback and
 * item-click listener, which are classes in another package, read and replace the private list,
 * layouts, adapter and intent. The add button opens ATSCarInfo for a result. When it returns with
 * Constants.RESULT_CAR, the list is requested again.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.adapter.CarListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;

import org.json.JSONObject;

import unnamed.CarManageItemClickListener;
import unnamed.CarManageRequestCallback;

/**
 * 我的车辆管理页面
 */
public class ATSCarManage extends Activity implements View.OnClickListener{
	
	private ViewHolderBar titleBar;//标题栏
	private ListView carList;//车辆列表
	private LinearLayout progressLayout;//进度条
	private LinearLayout emptyLayout;//空白信息
	private Button addCarButton;//添加车辆按钮
	private CarListAdapter carAdapter;//车辆列表适配器
	private AsyncRequestService requestService;//异步请求服务
	/**
	 * Rebuilt on every loadCars call, so it only ever holds the latest request.
	 */
	private JSONObject requestJson;//请求参数JSON
	private SysApplication app;//系统全局变量
	/**
	 * Set by the add button and readable or replaceable by outside classes through the accessors,
	 * so it holds whichever intent was last stored.
	 */
	private Intent intent;//跳转意图
	
	/**访问私有变量，调用私有方法的中间方法*/
	public static ListView getCarList(ATSCarManage manger){return manger.carList;}
	public static LinearLayout getProgressLayout(ATSCarManage manger){return manger.progressLayout;}
	public static LinearLayout getEmptyLayout(ATSCarManage manger){return manger.emptyLayout;}
	/**
	 * The adapter is created outside this class, presumably by the request callback, and stored
	 * here through this setter.
	 */
	public static void setCarAdapter(ATSCarManage manger,CarListAdapter adapter){manger.carAdapter=adapter;}
	public static CarListAdapter getCarAdapter(ATSCarManage manger){return manger.carAdapter;}
	public static Intent getCarIntent(ATSCarManage manger){return manger.intent;}
	public static void setCarIntent(ATSCarManage manger,Intent in){manger.intent=in;}	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or those lookups return
		// null.
		setContentView(R.layout.ats_car_manage);
		// Kept so loadCars can read the current user's id.
		app=(SysApplication)getApplication();
		//初始化参数
		titleBar=new ViewHolderBar();
		titleBar.btnLeft=(TextView) findViewById(R.id.lblLeft);
		titleBar.lblTitle=(TextView) findViewById(R.id.lblTitle);
		titleBar.lblTitle.setText("我的车辆管理");
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		carList=(ListView) findViewById(R.id.lvData);
		progressLayout=(LinearLayout) findViewById(R.id.progressLayout);
		emptyLayout=(LinearLayout) findViewById(R.id.emptyLayout);
		addCarButton=(Button) findViewById(R.id.btnAddCar);
		//绑定事件
		carList.setOnItemClickListener(new CarManageItemClickListener(this));
		titleBar.btnLeft.setOnClickListener(this);
		addCarButton.setOnClickListener(this);
		//加载车辆
		loadCars();
	}
	
	@Override
	public void onClick(View v) {
		// Both the close label and the add button are routed here, so each click is told apart by
		// view id.
		switch (v.getId()) {
			case R.id.lblLeft://左关闭按钮
				finish();
				break;
			case R.id.btnAddCar://添加车辆按钮
				intent=new Intent();
				intent.setClass(this, ATSCarInfo.class);
				// The request code must match the check in onActivityResult, or the list will not
				// reload after a car is added.
				this.startActivityForResult(intent, Constants.RESULT_CAR);
				break;		
		}
	}
	
	
	/**
	 * 加载车辆
	 */
	private void loadCars(){
		//组织请求参数
		requestJson=new JSONObject();
		try {
			// Any exception here is swallowed, so if the user info cannot be read the request is
			// still sent, as "{}" with no appUserId.
			requestJson.put("appUserId", app.getUserInfo().getId());
		} catch (Exception e) {
		}
		String requestStr=requestJson.toString();
		//初始化异步请求服务
		requestService=new AsyncRequestService(Constants.getHttpUrl("querycar"));
		//设置请求回调
		requestService.setAsyncRequestCallBack(new CarManageRequestCallback(this));
		// The call returns at once; the result reaches CarManageRequestCallback later.
		requestService.execute(requestStr);
	}
	
	/**
	 * 车辆编辑或添加成功后刷新车辆列表
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
		// Both the request code and the result code must equal RESULT_CAR; any other result leaves
		// the list as it is.
		if(requestCode==Constants.RESULT_CAR&&resultCode==Constants.RESULT_CAR){
			loadCars();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}		
}
