/*
 * Registration screen that collects a phone number, an SMS code and a password, and posts them to
 * the server. There are three requests, each named by an endpoint string and answered through its
 * own callback object, which is constructed with this activity. Every request is built by
 * sendRequest from the current contents of all three text fields. A photo picked from a dialog is
 * shown in imgPhoto when the gallery or camera result returns; the camera's output Uri is kept in
 * pendingIntent across activity recreation. Static accessors hand the step labels, layouts, hint
 * view, progress dialog and pending intent to any code holding a reference to the activity.
 */
package com.ats.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.ViewHolderBar;

import org.json.JSONObject;

import unnamed.NoOpDialogListener;
import unnamed.PhotoPickClickListener;
import unnamed.RegisterFinishCallBack;
import unnamed.RegisterStepCallBack;
import unnamed.SmsCodeCallBack;

/**
 * 用户注册：1.输入手机号获取验证码 2.输入验证码 3.设置密码
 */
public class ATSUserReg extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private TextView lblGetCode, lblInputCode, lblInputInfo, lblTip, lblPhoto;
	private LinearLayout inputCodeLayout, verCodeLayout, inputInfoLayout;
	private EditText txtPhone, txtCode, txtPwd;
	private Button btnGetCode, btnVerCode, btnUserReg;
	private ImageView imgPhoto;
	private AsyncRequestService requestService;
	private JSONObject requestJson;
	/**
	 * Intent that started photo capture, set through setPendingIntent; the camera result is read
	 * from its EXTRA_OUTPUT Uri, so it is saved in onSaveInstanceState and restored in onCreate.
	 */
	private Intent pendingIntent;

	/**
	 * Assigned when registration starts and stays null until then.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 拍照期间界面被系统回收重建时，取回保存的拍照请求
		if (savedInstanceState != null) {
			pendingIntent = savedInstanceState.getParcelable("pendingIntent");
		}
		setContentView(R.layout.activity_ats_user_reg);

		// 顶部
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.barLeftButton);
		titleBar.lblTitle = (TextView) findViewById(R.id.barTitle);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("用户注册");

		lblGetCode = (TextView) findViewById(R.id.lblGetCode);
		lblInputCode = (TextView) findViewById(R.id.lblInputCode);
		lblInputInfo = (TextView) findViewById(R.id.lblInputInfo);
		inputCodeLayout = (LinearLayout) findViewById(R.id.inputCodeLayout);
		verCodeLayout = (LinearLayout) findViewById(R.id.verCodeLayout);
		inputInfoLayout = (LinearLayout) findViewById(R.id.inputInfoLayout);
		txtPhone = (EditText) findViewById(R.id.txtPhone);
		btnGetCode = (Button) findViewById(R.id.btnGetCode);
		lblTip = (TextView) findViewById(R.id.lblTip);
		txtCode = (EditText) findViewById(R.id.txtCode);
		btnVerCode = (Button) findViewById(R.id.btnVerCode);
		txtPwd = (EditText) findViewById(R.id.txtPwd);
		lblPhoto = (TextView) findViewById(R.id.lblPhoto);
		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		btnUserReg = (Button) findViewById(R.id.btnUserReg);

		titleBar.btnLeft.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		btnVerCode.setOnClickListener(this);
		lblPhoto.setOnClickListener(this);
		btnUserReg.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Read on every click, though only the get-code case uses it directly.
		String phone = txtPhone.getText().toString();
		switch (v.getId()) {
		case R.id.barLeftButton:
			finish();
			break;
		case R.id.btnGetCode:
			// 获取验证码
			if (!phone.matches("1\\d{10}")) {
				Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
				return;
			}
			sendRequest("sendsmscode", new SmsCodeCallBack(this, phone));
			break;
		case R.id.btnVerCode:
			// 校验验证码
			if (TextUtils.isEmpty(txtCode.getText())) {
				Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only emptiness is checked here; whether the code is right is left to the
			// checksmscode response.
			sendRequest("checksmscode", new RegisterStepCallBack(this));
			break;
		case R.id.lblPhoto:
			new AlertDialog.Builder(this).setTitle("选择照片")
					.setItems(Constants.CHOICES_PHOTO, new PhotoPickClickListener(this))
					.setNegativeButton("取消", new NoOpDialogListener()).show();
			break;
		case R.id.btnUserReg:
			// 注册
			if (TextUtils.isEmpty(txtPwd.getText())) {
				Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
				return;
			}
			// Indeterminate and shown before the request starts; kept in progressDialog so code
			// holding the activity can reach it through getProgressDialog.
			progressDialog = ProgressDialog.show(this, "", "正在注册……", true);
			sendRequest("registeruser", new RegisterFinishCallBack(this));
			break;
		}
	}

	/**
	 * Builds a fresh JSON body from all three fields on each call, so every endpoint receives
	 * phone, code and pwd, with empty strings for fields not yet filled. A new AsyncRequestService
	 * is created per request, using the URL from Constants.getHttpUrl(name).
	 */
	private void sendRequest(String name, AsyncRequestService.AsyncRequestCallBack callBack) {
		requestJson = new JSONObject();
		try {
			requestJson.put("phone", txtPhone.getText().toString());
			requestJson.put("code", txtCode.getText().toString());
			requestJson.put("pwd", txtPwd.getText().toString());
		} catch (Exception e) {
		}
		requestService = new AsyncRequestService(Constants.getHttpUrl(name));
		requestService.setAsyncRequestCallBack(callBack);
		requestService.execute(requestJson.toString());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Persists the capture intent so the camera result can still be matched to its output Uri
		// after the activity is destroyed and recreated while the camera app is in front.
		outState.putParcelable("pendingIntent", pendingIntent);
	}

	/**
	 * 选择照片返回：相册(3)取返回的Uri，拍照(4)取拍照时指定的输出文件
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gallery results carry the chosen image Uri in data; any other request code, or a result
		// that is not OK, leaves the image unchanged.
		if (requestCode == Constants.RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
			imgPhoto.setImageURI(data.getData());
		} else if (requestCode == Constants.RESULT_LOAD_CAMERA && resultCode == RESULT_OK) {
			// For the camera, the Uri comes from the intent that started capture, not from data.
			imgPhoto.setImageURI((Uri) pendingIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * These static accessors take the activity explicitly and give other code direct access to its
	 * private views and state; the set methods replace the stored reference.
	 */
	public static ProgressDialog getProgressDialog(ATSUserReg context) {
		return context.progressDialog;
	}

	public static void setProgressDialog(ATSUserReg context, ProgressDialog progressDialog) {
		context.progressDialog = progressDialog;
	}

	public static TextView getPhoneLabel(ATSUserReg context) {
		return context.lblGetCode;
	}

	public static TextView getCodeLabel(ATSUserReg context) {
		return context.lblInputCode;
	}

	public static TextView getPasswordLabel(ATSUserReg context) {
		return context.lblInputInfo;
	}

	public static View getPhoneLayout(ATSUserReg context) {
		return context.inputCodeLayout;
	}

	public static View getCodeLayout(ATSUserReg context) {
		return context.verCodeLayout;
	}

	public static View getDetailLayout(ATSUserReg context) {
		return context.inputInfoLayout;
	}

	public static TextView getHintView(ATSUserReg context) {
		return context.lblTip;
	}

	public static Intent getPendingIntent(ATSUserReg context) {
		return context.pendingIntent;
	}

	public static void setPendingIntent(ATSUserReg context, Intent intent) {
		context.pendingIntent = intent;
	}
}
