/*
 * Login screen that takes an account and password and, when both are filled in, sends them as a
 * JSON object with keys "phone" and "pwd" to the "login" URL through an AsyncRequestService. The
 * reply is handled by a LoginRequestCallback bound to this activity. Empty input shows a toast
 * instead. The register link opens ATSUserReg, and the title bar's left button closes the screen.
 * Static accessors let code holding an ATSLogin reach its progress dialog, application object and
 * DbUtils.
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.UserInfo;

import org.json.JSONObject;

import unnamed.LoginRequestCallback;

public class ATSLogin extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private Button btnLogin;
	private TextView tvRegister;
	private EditText etAccount;
	private EditText etPassword;
	private AsyncRequestService requestService;
	private JSONObject requestJson;
	private Intent intent;
	private SysApplication app;
	private DbUtils dbUtils;
	
	/**
	 * Starts null and is changed only through setProgressDialog; this class never creates or shows
	 * a dialog itself.
	 */
	private ProgressDialog progressDialog  = null;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		app = (SysApplication) this.getApplication();
		// Created once per activity instance and handed out through getDbUtils.
		dbUtils = DbUtils.create(ATSLogin.this);
		
		// 顶部
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.barLeftButton);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.barTitle);
		// The left bar button is shown here and finishes the activity in onClick.
		titleBar.btnLeft.setVisibility(View.VISIBLE);		
		titleBar.lblTitle.setText("用户登录");

		btnLogin = (Button) findViewById(R.id.btnLogin);
		etAccount = (EditText) findViewById(R.id.etAccount);
		etPassword = (EditText) findViewById(R.id.etPassword);
		tvRegister = (TextView) findViewById(R.id.tvRegister);

		btnLogin.setOnClickListener(this);
		titleBar.btnLeft.setOnClickListener(this);
		tvRegister.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnLogin:
			// 登录
			CheckResult checkRes = new CheckResult();
			// The check starts valid, and either empty field clears it, so both cases share one
			// message. For example, account "abc" with an empty password gives false and a toast.
			checkRes.setIsbo(true);

			String account = etAccount.getText().toString();
			String password = etPassword.getText().toString();
			
			if (TextUtils.isEmpty(account)) {
				checkRes.setIsbo(false);
			} else if(TextUtils.isEmpty(password)){
				checkRes.setIsbo(false);
			}
			
			if(!checkRes.getIsbo()) {
				checkRes.setResultMsg("请输入账号/密码");
			} else { 
				UserInfo userInfo = new UserInfo();
				userInfo.setPhone(account);
				userInfo.setPwd(password);
				checkRes.setResultObj(userInfo);
			}

			if (checkRes.getIsbo()) {
				UserInfo userInfo = (UserInfo) checkRes.getResultObj();
				requestJson = new JSONObject();
				try {
					requestJson.put("phone", userInfo.getPhone());
					requestJson.put("pwd", userInfo.getPwd());
				} catch (Exception e) {

				}

				String httpRequestParam = requestJson.toString();
				// Each valid click builds a fresh service with its own callback, and the JSON text
				// is passed as the argument to execute.
				requestService = new AsyncRequestService(
						Constants.getHttpUrl("login"));
				requestService
						.setAsyncRequestCallBack(new LoginRequestCallback(
								ATSLogin.this));
				requestService.execute(httpRequestParam);
			} else {
				Toast.makeText(this, checkRes.getResultMsg(), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.tvRegister:
			intent = new Intent();
			intent.setClass(ATSLogin.this, ATSUserReg.class);
			startActivity(intent);
			break;
		case R.id.barLeftButton:
			finish();
			break;
		}
	}
	
	/**
	 * These static helpers read or replace the private fields of the given instance.
	 */
	public static ProgressDialog getProgressDialog(ATSLogin context) {
		return context.progressDialog;
	}

	public static void setProgressDialog(ATSLogin context, ProgressDialog progressDialog) {
		context.progressDialog = progressDialog;
	}
	
	public static SysApplication getApp(ATSLogin context) {
		return context.app;
	}
	
	public static DbUtils getDbUtils(ATSLogin context) {
		return context.dbUtils;
	}
}
