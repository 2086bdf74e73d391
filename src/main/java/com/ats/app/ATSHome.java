/*
 * Acts as the app's main menu screen. It wires the menu buttons, shows the cached statistics row
 * and the latest type-1 messages from the local database, and registers for push with either the
 * cached user's id or the device id. Feature buttons open their screens only when the application
 * reports a login, while the home, user and message buttons switch the tab group kept by the
 * application. A broadcast receiver for the action com.ats.app.ATSHome is registered at the end of
 * onCreate and removed in onDestroy. Static accessors such as saveMessage, updateStaticData and
 * setMessageTitle let objects holding this activity read and change its private state.
 */
package com.ats.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.entity.HistoryStaticData;
import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.AppUtils;
import com.ats.app.utils.DeviceUtils;
import com.ats.app.utils.DialogUtils;
import com.ats.app.utils.JpushUtils;
import com.ats.app.utils.ToastUtils;
import com.ats.app.utils.UpdateManager;

import java.util.List;

import unnamed.HomeMessageReceiver;
import unnamed.HomeTitleUpdater;
import unnamed.MessageTitlePoller;

public class ATSHome extends Activity implements View.OnClickListener {
	private TextView btnUser;
	private TextView btnHome;
	private TextView btnBuyFish;
	private TextView btnDealOrder;
	private TextView btnPondManage;
	private TextView btnCarManage;
	private TextView btnLogisticsOrder;
	private TextView btnFindCar;
	private TextView btnSysMsg;
	/**
	 * Message count badge; it is never written in this class and is exposed through getTvMsgCount.
	 */
	private TextView tvMsgCount;
	
	
	/**
	 * Statistics views filled by setInfoCounter; the two money views show their values scaled down
	 * by 10000.
	 */
	private TextView tvSubmitOrderWeight;
	private TextView tvOrderWeight;
	private TextView tvSubmitWayMoney;
	private TextView tvWayMoney;

	ViewHolderBar titleBar;
	private Intent intent;
	private SysApplication app;
	
	private DbUtils dbUtils;
	/**
	 * Cached result of the msgType = 1 query with a count of 5; saveMessage reloads it after each
	 * insert, and setMessageInfos can replace it.
	 */
	private List<MessageInfo> messageInfos;
	private String messageTitle;
	
	/**
	 * Built during field initialisation with this activity, but it receives nothing until onCreate
	 * registers it under the ATSHome action filter.
	 */
	BroadcastReceiver messageReceiver = new HomeMessageReceiver(ATSHome.this);
	
	private IntentFilter filter;
	
	/**
	 * Created on the thread that builds the activity, so tasks posted to it, such as refreshTask,
	 * run on the UI thread.
	 */
	public Handler handler = new Handler();
	public Runnable refreshTask = new HomeTitleUpdater(ATSHome.this);
	/**
	 * Written only by updateIndex; it is public so other objects can read it.
	 */
	public int index = 0;

	public static TextView getTvMsgCount(ATSHome context) {
		return context.tvMsgCount;
	}

	public static DbUtils getDbUtils(ATSHome context) {
		return context.dbUtils;
	}

	public static void setMessageInfos(ATSHome context, List<MessageInfo> messageInfos) {
		context.messageInfos = messageInfos;
	}

	public static List<MessageInfo> getMessageInfos(ATSHome context) {
		return context.messageInfos;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);
		
		app = (SysApplication) this.getApplication();
		// The database helper must exist before the cached statistics, messages and user are read
		// below.
		dbUtils = DbUtils.create(ATSHome.this);

		// 顶部
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.barLeftButton);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.barTitle);
		titleBar.btnLeft.setVisibility(View.GONE);
		titleBar.lblTitle.setText("渔讯淡水鱼交易平台");

		btnCarManage = (TextView) this.findViewById(R.id.btnCarManage);
		btnBuyFish = (TextView) this.findViewById(R.id.btnBuyFish);
		btnHome = (TextView) this.findViewById(R.id.btnHome);
		btnDealOrder = (TextView) this.findViewById(R.id.btnDealOrder);
		btnPondManage = (TextView) this.findViewById(R.id.btnPondManage);
		btnFindCar = (TextView) this.findViewById(R.id.btnFindCar);
		btnLogisticsOrder = (TextView) this.findViewById(R.id.btnLogisticsOrder);
		btnUser = (TextView) this.findViewById(R.id.btnUser);
		btnSysMsg = (TextView) this.findViewById(R.id.btnSysMsg);
		tvMsgCount = (TextView) this.findViewById(R.id.tvMsgCount);
		
		tvSubmitOrderWeight = (TextView) this.findViewById(R.id.tvSubmitOrderWeight);
		tvOrderWeight = (TextView) this.findViewById(R.id.tvOrderWeight);
		tvSubmitWayMoney = (TextView) this.findViewById(R.id.tvSubmitWayMoney);
		tvWayMoney = (TextView) this.findViewById(R.id.tvWayMoney);
		
		btnCarManage.setOnClickListener(this);
		btnBuyFish.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnDealOrder.setOnClickListener(this);
		btnPondManage.setOnClickListener(this);
		btnFindCar.setOnClickListener(this);
		btnLogisticsOrder.setOnClickListener(this);
		btnUser.setOnClickListener(this);
		btnSysMsg.setOnClickListener(this);
		
		// Only the first cached statistics row is shown; setInfoCounter then deletes all rows and
		// reinserts this one, leaving a single row.
		List<HistoryStaticData> staticDatas = dbUtils.queryAll(HistoryStaticData.class);
		if(staticDatas != null && staticDatas.size() > 0){
			setInfoCounter(staticDatas.get(0));
		}
	
		messageInfos = dbUtils.queryFrist(MessageInfo.class, "msgType = 1 ", 5);
		Log.i("ATSHome", "messageInfos Size:" + ((messageInfos == null)? 0 : messageInfos.size()));
		// Starts the background title poller once the message list has been loaded.
		updateUI();	
		
		// Resumes push delivery if it was stopped, before registering and initialising push.
		if (JPushInterface.isPushStopped(this)){
			JPushInterface.resumePush(this);
		}
		
		String regId;
		// A cached user is also stored in the application object, and its id becomes the push
		// registration id; the device id is used when no user row exists.
		List<UserInfo> userInfos = dbUtils.queryFrist(UserInfo.class, 1);
		if (userInfos != null && userInfos.size() > 0){
			UserInfo userInfo = userInfos.get(0);
			app.setUserInfo(userInfo);
			regId = app.getUserInfo().getId();
		} else {
			regId = DeviceUtils.getDeviceId(this);
		}
	
		JpushUtils jUtils = new JpushUtils(this);
		jUtils.RegisterJpush(regId);
		
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		
		// Only broadcasts sent with this action reach messageReceiver.
		filter = new IntentFilter("com.ats.app.ATSHome");
		registerReceiver(messageReceiver, filter);
	}

	@Override
	public void onClick(View v) {
		// Feature screens go through startActivityIfLogin, the home and user buttons only switch
		// the application's tab group, and the message button switches the tab and also starts the
		// message screen.
		switch (v.getId()) {
		case R.id.btnCarManage:
			startActivityIfLogin(ATSCarManage.class);
			break;
		case R.id.btnBuyFish:
			startActivityIfLogin(ATSBuyFish.class);
			break;
		case R.id.btnHome:
			app.getRadioGroup().check(R.id.tab_rb_home);
			break;
		case R.id.btnDealOrder:
			startActivityIfLogin(ATSDealOrder.class);
			break;
		case R.id.btnPondManage:
			startActivityIfLogin(ATSPondManage.class);
			break;
		case R.id.btnFindCar:
			startActivityIfLogin(ATSFindCar.class);
			break;
		case R.id.btnLogisticsOrder:
			startActivityIfLogin(ATSLogisticsOrder.class);
			break;
		case R.id.btnUser:
			app.getRadioGroup().check(R.id.tab_rb_personal);
			break;
		case R.id.btnSysMsg:
			app.getRadioGroup().check(R.id.rbMsg);
			intent = new Intent();
			intent.setClass(ATSHome.this, ATSSysMsg.class);
			startActivity(intent);
			break;	
		}
	}
	
	/**
	 * Starts the given screen when the application reports a login and otherwise shows the jump
	 * dialog instead; the intent is kept in the shared intent field.
	 */
	private void startActivityIfLogin(Class<?> cls){
		if(app.isLogin()){
			intent = new Intent();
			intent.setClass(ATSHome.this, cls);
			startActivity(intent);
		} else {
			DialogUtils.showJumpDialog(ATSHome.this);
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration at the end of onCreate.
		unregisterReceiver(messageReceiver);	
		 super.onDestroy();
	}
	

	/**
	 * A null message is ignored; otherwise it is stored, and the cached list is re-queried with
	 * the same condition and count as in onCreate so that it includes the new row.
	 */
	public static void saveMessage(ATSHome context, MessageInfo msg) {
		Log.i("ATSHome", "setMessageData");
		if (msg == null){
			return;
		}
		
		context.dbUtils.insert(msg);		
		context.messageInfos = context.dbUtils.queryFrist(MessageInfo.class, "msgType = 1 ", 5);
	}

	public static void updateStaticData(ATSHome context, HistoryStaticData staticData) {
		context.setInfoCounter(staticData);
	}
	
	/**
	 * Replaces the single cached statistics row with the given one and shows its values, while
	 * null leaves both the table and the views untouched. Money sums of zero or below show 0, and
	 * larger ones are divided by 10000 first, so 50000 becomes 5 before it is turned into text.
	 */
	private void setInfoCounter(HistoryStaticData staticData){
		Log.i("ATSHome", "setInfoConter");
		if (staticData == null) {
			return;
		}
		
		dbUtils.delete(HistoryStaticData.class);
		dbUtils.insert(staticData);
		
		tvSubmitOrderWeight.setText(staticData.getSubmitOrderWeightSum()+"");
		tvOrderWeight.setText((staticData.getOrderWeight()) + "");	
		if (staticData.getSubmitWayMoneySum()>0){			
			tvSubmitWayMoney.setText(String.valueOf(staticData
				.getSubmitWayMoneySum() / 10000));
		} else {
			tvSubmitWayMoney.setText("0");
		}
		
		if (staticData.getWayMoney()>0){
			tvWayMoney.setText(String.valueOf(staticData.getWayMoney() / 10000));
		} else {
			tvWayMoney.setText("0");
		}
	}

	@Override
	protected void onResume() {
		// Only defers to the framework; nothing is refreshed on resume.
		super.onResume();
	}
	
	
	public void updateUI() {
		// Each call starts a new thread that runs a MessageTitlePoller for this activity.
		new Thread(new MessageTitlePoller(ATSHome.this)).start();
	}
	
	public static void setMessageTitle(ATSHome context, String messageTitle) {
		context.messageTitle = messageTitle;
	}
	
	public static String getMessageTitle(ATSHome context) {
		return context.messageTitle;
	}
	

	/**
	 * A value of -1 is passed through as the sleep time without touching index; any other value is
	 * stored in index and returned, so updateIndex(3) sets index to 3 and returns 3.
	 */
	public long updateIndex(int value) {
		long sleepTime;
		if (value == -1) {
			sleepTime = -1;
		} else {
			index = value;
			sleepTime = value;
		}
		return sleepTime;
	}
	
	/**
	 * serviceCode must be a decimal integer string, or Integer.valueOf throws
	 * NumberFormatException. With a server code of 12 and a local version code of 11 the update
	 * manager starts its check; with equal codes the toast says the app is already current.
	 */
	public static void checkAppVersion(ATSHome context, String serviceCode, Context ctx) {
		Integer intServiceCode = Integer.valueOf(serviceCode);
		Integer intNativeCode = AppUtils.getVersionCode(ctx);

		if (intServiceCode > intNativeCode) {
			UpdateManager manager = new UpdateManager(ctx);
	        // 检查软件更新
	        manager.setServiceCode(intServiceCode);
	        manager.checkUpdate();
		} else {
			ToastUtils.show(context.getApplicationContext(), "当前为最新版本");
		}
	}
}
