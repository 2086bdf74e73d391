/*
 * Lists the current user's ponds and opens a form to add one. loadPonds posts the user id to the
 * "querypond" endpoint and passes the reply to a callback built with this activity. Static
 * accessors let outside classes reach the private list view, layouts and adapter. The add button
 * starts ATSPondOperate for a result, and a successful add reloads the list.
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

import com.ats.app.adapter.PondListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;

import org.json.JSONObject;

import unnamed.PondManageRequestCallback;

public class ATSPondManage extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private ListView pondListView;
	private LinearLayout loadingLayout, emptyLayout;
	private Button addPondButton;
	private JSONObject requestParams;
	private AsyncRequestService requestService;
	private PondListAdapter pondAdapter;
	private SysApplication app;
	private Intent intent;

	/**
	 * Static accessors give outside classes access to the private views and adapter; they return
	 * null until onCreate assigns them.
	 */
	public static ListView getPondListView(ATSPondManage manage) {
		return manage.pondListView;
	}

	public static LinearLayout getLoadingLayout(ATSPondManage manage) {
		return manage.loadingLayout;
	}

	public static LinearLayout getEmptyLayout(ATSPondManage manage) {
		return manage.emptyLayout;
	}

	public static void setPondAdapter(ATSPondManage manage, PondListAdapter adapter) {
		manage.pondAdapter = adapter;
	}

	public static PondListAdapter getPondAdapter(ATSPondManage manage) {
		return manage.pondAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_pond_manage);
		app = (SysApplication) this.getApplication();
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.bar_btn_left);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.bar_lbl_title);
		// The left bar button is shown and works as back, since clicking it calls finish.
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("我的鱼塘");
		pondListView = (ListView) this.findViewById(R.id.listview);
		loadingLayout = (LinearLayout) this.findViewById(R.id.content_layout);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		addPondButton = (Button) this.findViewById(R.id.add_pond_btn);
		titleBar.btnLeft.setOnClickListener(this);
		addPondButton.setOnClickListener(this);
		// The first load runs after all views and listeners are set up.
		loadPonds();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_btn_left:
			finish();
			break;
		case R.id.add_pond_btn:
			intent = new Intent();
			intent.setClass(this, ATSPondOperate.class);
			// RESULT_OP_ADD tags this request so that onActivityResult can match its reply.
			startActivityForResult(intent, Constants.RESULT_OP_ADD);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The list reloads only when the add screen returns RESULT_OP_OK; a cancelled add leaves
		// it unchanged.
		if (requestCode == Constants.RESULT_OP_ADD && resultCode == Constants.RESULT_OP_OK) {
			loadPonds();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadPonds() {
		requestParams = new JSONObject();
		try {
			// Only the user id is sent, taken from the application object; if the put throws, the
			// body is sent as "{}".
			requestParams.put("appUserId", app.getUserInfo().getId());
		} catch (Exception es) {
		}
		String params = requestParams.toString();
		requestService = new AsyncRequestService(
				Constants.getHttpUrl("querypond"));
		requestService.setAsyncRequestCallBack(new PondManageRequestCallback(
				this));
		requestService.execute(params);
	}
}
