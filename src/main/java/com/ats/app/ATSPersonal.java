/*
 * Backs the personal screen, where a click listener on each row and the logout button opens a web
 * page, a user screen or a message screen, or sends a request. Rows for user info, real-name
 * status and user messages check app.isLogin() first and show DialogUtils' jump dialog when the
 * user is not logged in. The real-name and version rows post JSON to server endpoints and hand the
 * reply to callback objects built with this activity. onResume refreshes the name, real-name
 * status and version text each time the screen comes back.
 */
package com.ats.app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.AppUtils;
import com.ats.app.utils.DialogUtils;
import com.ats.app.utils.JpushUtils;
import com.ats.app.utils.ToastUtils;
import com.ats.app.utils.UpdateManager;

import java.util.List;

import org.json.JSONObject;

import unnamed.AuthStatusRequestCallback;
import unnamed.LogoutDialogCallback;
import unnamed.VersionCheckRequestCallback;

public class ATSPersonal extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private Button logoutButton;

	private DbUtils dbUtils;
	private SysApplication app;
	private Intent intent;
	private JpushUtils jpushUtils;
	private RelativeLayout aboutLayout, contactLayout, userInfoLayout,
			realNameLayout, userMsgLayout, sysMsgLayout, versionLayout;
	private TextView userNameText, realNameStatusText, versionText;

	private JSONObject requestParams;
	private AsyncRequestService requestService;

	private ProgressDialog progressDialog = null;

	/**
	 * These public static accessors let code outside this class, such as the callbacks built with
	 * this activity, read and set its private fields.
	 */
	public static DbUtils getDbUtils(ATSPersonal personal) {
		return personal.dbUtils;
	}

	public static SysApplication getApp(ATSPersonal personal) {
		return personal.app;
	}

	public static JpushUtils getJpushUtils(ATSPersonal personal) {
		return personal.jpushUtils;
	}

	public static TextView getUserNameText(ATSPersonal personal) {
		return personal.userNameText;
	}

	public static TextView getRealNameStatusText(ATSPersonal personal) {
		return personal.realNameStatusText;
	}

	/**
	 * progressDialog starts null, and in this class it is only set and read through this pair of
	 * methods.
	 */
	public static void setProgressDialog(ATSPersonal ats, ProgressDialog dialog) {
		ats.progressDialog = dialog;
	}

	public static ProgressDialog getProgressDialog(ATSPersonal ats) {
		return ats.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ats_personal);
		dbUtils = DbUtils.create(this);
		app = (SysApplication) this.getApplication();
		jpushUtils = new JpushUtils(this);
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.bar_btn_left);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.bar_lbl_title);
		titleBar.btnLeft.setVisibility(View.GONE);
		titleBar.lblTitle.setText("个人");
		logoutButton = (Button) this.findViewById(R.id.logout_btn);
		aboutLayout = (RelativeLayout) this.findViewById(R.id.about_layout);
		contactLayout = (RelativeLayout) this.findViewById(R.id.contact_layout);
		userInfoLayout = (RelativeLayout) this
				.findViewById(R.id.user_info_layout);
		realNameLayout = (RelativeLayout) this
				.findViewById(R.id.real_name_layout);
		userMsgLayout = (RelativeLayout) this.findViewById(R.id.user_msg_layout);
		sysMsgLayout = (RelativeLayout) this.findViewById(R.id.sys_msg_layout);
		versionLayout = (RelativeLayout) this.findViewById(R.id.version_layout);
		userNameText = (TextView) this.findViewById(R.id.user_name_text);
		realNameStatusText = (TextView) this
				.findViewById(R.id.real_name_status_text);
		versionText = (TextView) this.findViewById(R.id.version_text);

		logoutButton.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		realNameLayout.setOnClickListener(this);
		userMsgLayout.setOnClickListener(this);
		sysMsgLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logout_btn:
			// The dialog is shown first, and then a LogoutDialogCallback holding this activity is
			// registered through DialogUtils' static setter.
			DialogUtils.showYesOrNoDialog(this, "确认退出", "退出");
			DialogUtils.setDialogCallback(new LogoutDialogCallback(this));
			break;
		case R.id.about_layout:
			intent = new Intent();
			intent.setClass(this, ATSWebBrowse.class);
			intent.putExtra("url", Constants.getHtmlUrl("about.html"));
			this.startActivity(intent);
			break;
		case R.id.contact_layout:
			intent = new Intent();
			intent.setClass(this, ATSWebBrowse.class);
			intent.putExtra("url", Constants.getHtmlUrl("contact.html"));
			this.startActivity(intent);
			break;
		case R.id.user_info_layout:
			if (app.isLogin()) {
				intent = new Intent();
				intent.setClass(this, ATSUserInfo.class);
				this.startActivity(intent);
			} else {
				DialogUtils.showJumpDialog(this);
			}
			break;
		case R.id.real_name_layout:
			if (app.isLogin()) {
				// A status of 1 opens the real-name screen at once. Any other value sends a
				// "queryuser" request with the user's id, and AuthStatusRequestCallback handles
				// the reply.
				if (app.getUserInfo().getRealNameStatus() == 1) {
					intent = new Intent();
					intent.setClass(this, ATSRealName.class);
					this.startActivity(intent);
				} else {
					requestParams = new JSONObject();
					// If put throws, the exception is swallowed and an object without "userId" is
					// sent.
					try {
						requestParams
								.put("userId", app.getUserInfo().getId());
					} catch (Exception es) {
					}
					String params = requestParams.toString();
					// Each click builds a new request service and stores it in the shared field,
					// replacing the previous one.
					requestService = new AsyncRequestService(
							Constants.getHttpUrl("queryuser"));
					requestService
							.setAsyncRequestCallBack(new AuthStatusRequestCallback(
									this));
					requestService.execute(params);
				}
			} else {
				DialogUtils.showJumpDialog(this);
			}
			break;
		case R.id.user_msg_layout:
			if (app.isLogin()) {
				intent = new Intent();
				intent.setClass(this, ATSUserMsg.class);
				this.startActivity(intent);
			} else {
				DialogUtils.showJumpDialog(this);
			}
			break;
		case R.id.sys_msg_layout:
			// The system-message row is the only user-specific row here with no login check.
			intent = new Intent();
			intent.setClass(this, ATSSysMsg.class);
			this.startActivity(intent);
			break;
		case R.id.version_layout:
			requestParams = new JSONObject();
			try {
				// The request body is {"platType":"1"}. A failure in put is ignored, just as in
				// the real-name branch.
				requestParams.put("platType", "1");
			} catch (Exception es) {
			}
			String params = requestParams.toString();
			requestService = new AsyncRequestService(
					Constants.getHttpUrl("queryappversion"));
			requestService
					.setAsyncRequestCallBack(new VersionCheckRequestCallback(
							this));
			requestService.execute(params);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		if (jpushUtils != null) {
			jpushUtils.ResumeJpush();
		}
		// Only the first stored UserInfo row is shown. A null or empty result shows the
		// placeholder texts for "not logged in" and "not verified".
		List<UserInfo> userList = dbUtils.queryAll(UserInfo.class);
		if (userList != null && userList.size() > 0) {
			UserInfo userInfo = userList.get(0);
			userNameText.setText(userInfo.getFullName());
			realNameStatusText.setText(userInfo.getRealNameStatusValue());
		} else {
			userNameText.setText("未登录");
			realNameStatusText.setText("未认证");
		}
		versionText.setText(AppUtils.getVersionName(this));
		super.onResume();
	}

	/**
	 * Compares the server's version code with the installed one. The server value must be a
	 * decimal integer string, because Integer.valueOf throws NumberFormatException for anything
	 * else, including null. For example, a server "12" against a local 10 hands 12 to
	 * UpdateManager and starts checkUpdate. A server "10" against a local 10 is not greater, so
	 * the "already latest version" toast is shown instead.
	 */
	public static void handleVersionResult(ATSPersonal personal, String version) {
		Integer sversionCode = Integer.valueOf(version);
		Integer versionCode = AppUtils.getVersionCode(personal);
		if (sversionCode > versionCode) {
			UpdateManager updateManager = new UpdateManager(personal);
			updateManager.setServiceCode(sversionCode);
			updateManager.checkUpdate();
		} else {
			ToastUtils.show(personal, "当前为最新版本");
		}
	}
}
