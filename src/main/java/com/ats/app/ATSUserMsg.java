/*
 * Shows the signed-in user's own paged message list, following the same flow as the system message
 * screen. onCreate wires outside refresh, load-more and item-click listeners and requests the
 * first page with the tag "INIT". Outside classes change the paging state through the static
 * accessors. Requests post currentPage, pageNum, the user id and msgType 2 to "querymsg", and no
 * messages are cached locally here.
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.adapter.MsgListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.view.CustomListView;

import org.json.JSONObject;

import unnamed.UserMsgRefreshListener;
import unnamed.UserMsgLoadMoreListener;
import unnamed.UserMsgItemClickListener;
import unnamed.UserMsgRequestCallback;

public class ATSUserMsg extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private SysApplication app;
	private CustomListView listView;
	private MsgListAdapter adapter;
	private LinearLayout emptyLayout;
	private LinearLayout loadingLayout;

	/**
	 * Sent as pageNum; nothing in this class changes it.
	 */
	private int pageSize = 20;
	/**
	 * One-based page read by each request; callers set it with setCurrentPage before calling
	 * loadMessages.
	 */
	private int currentPage = 1;
	private int rowCount = 0;

	private JSONObject requestJson;
	private ProgressDialog progressDialog = null;
	private Intent cachedIntent;
	private AsyncRequestService requestService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.usermsg_list);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lbl_leftitem:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initView() {
		app = (SysApplication) getApplication();
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.lbl_leftitem);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_title);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_emptydata);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_loadmore);

		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("我的消息");
		listView = (CustomListView) findViewById(R.id.sysmsg_list);
		listView.setOnRefreshListener(new UserMsgRefreshListener(this));
		listView.setOnLoadListener(new UserMsgLoadMoreListener(this));
		titleBar.btnLeft.setOnClickListener(this);
		listView.setOnItemClickListener(new UserMsgItemClickListener(this));

		// 首次查询
		loadMessages("INIT");
	}

	/**
	 * Each call builds a new request body and a new service; the tag is not read here, only passed
	 * to the callback with this activity.
	 */
	private void loadMessages(String tag) {
		// 构建请求参数对象
		requestJson = new JSONObject();
		// A failure in any put, including a NullPointerException when there is no signed-in user,
		// is swallowed. The request is then sent with only the keys added before the failure.
		try {
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", this.pageSize);
			requestJson.put("userId", app.getUserInfo().getId());
			requestJson.put("msgType", 2);
		} catch (Exception e) {
		}
		// 调用异步查询service
		String requestDataString = requestJson.toString();
		requestService = new AsyncRequestService(Constants.getHttpUrl("querymsg"));
		requestService.setAsyncRequestCallBack(new UserMsgRequestCallback(this,
				tag));
		requestService.execute(requestDataString);
	}

	/**
	 * Static accessors take the instance explicitly so the listener and callback classes can reach
	 * private fields.
	 */
	public static CustomListView getListView(ATSUserMsg apt) {
		return apt.listView;
	}

	public static LinearLayout getEmptyLayout(ATSUserMsg apt) {
		return apt.emptyLayout;
	}

	public static LinearLayout getLoadingLayout(ATSUserMsg apt) {
		return apt.loadingLayout;
	}

	public static int getPageSize(ATSUserMsg apt) {
		return apt.pageSize;
	}

	public static void setCurrentPage(ATSUserMsg apt, int currentPage) {
		apt.currentPage = currentPage;
	}

	public static int getCurrentPage(ATSUserMsg apt) {
		return apt.currentPage;
	}

	public static int getRowCount(ATSUserMsg apt) {
		return apt.rowCount;
	}

	public static void setRowCount(ATSUserMsg apt, int rowCount) {
		apt.rowCount = rowCount;
	}

	public static void setAdapter(ATSUserMsg apt, MsgListAdapter adapter) {
		apt.adapter = adapter;
	}

	public static MsgListAdapter getAdapter(ATSUserMsg apt) {
		return apt.adapter;
	}

	public static void setCachedIntent(ATSUserMsg apt, Intent cachedIntent) {
		apt.cachedIntent = cachedIntent;
	}

	public static Intent getCachedIntent(ATSUserMsg apt) {
		return apt.cachedIntent;
	}

	/**
	 * Public entry point for the outside listeners to start a query with the current page and a
	 * tag.
	 */
	public static void loadMessages(ATSUserMsg apt, String tag) {
		apt.loadMessages(tag);
	}
}
