/*
 * Lets the signed-in user view and edit a profile and change the password. initView fills the
 * screen from the first locally stored UserInfo and seeds tags on the row layouts with raw values:
 * sex and job codes, the birthday string with its year, month and day, and the area as
 * "province|city|area". The area picker result, the info dialogs and the date dialog are given
 * those layouts. The save button reads the tags back, validates them and posts a UserInfo as JSON
 * to "updateuser". Static methods let outside callbacks send the "queryuser" and "updatepwd"
 * requests and reach the database, application and dialogs.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.DialogCommon;
import com.ats.app.common.EditPwdDialog;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.InfoDialogUtils;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import unnamed.UserInfoEditPwdCallback;
import unnamed.UserInfoSaveCallback;
import unnamed.UserInfoUpdateCallback;
import unnamed.UserInfoPasswordCallback;

public class ATSUserInfo extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;

	private RelativeLayout areaLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout birthdayLayout;
	private RelativeLayout jobLayout;
	private TextView fullNameView;
	private TextView phoneView;
	private TextView areaView;
	private TextView sexView;
	private TextView birthdayView;
	private TextView jobView;
	private EditText nicknameEdit;
	private EditText addressEdit;
	private Button changePwdButton;
	private Button saveButton;

	private DbUtils dbUtils;
	private Intent intent;
	private DialogCommon dialog;
	/**
	 * Shared by the save, reload and password requests; each new request replaces the reference to
	 * the previous one.
	 */
	private AsyncRequestService requestService;
	private SysApplication app;

	private EditPwdDialog editPwdDialog;
	private JSONObject requestJson;
	/**
	 * Stays null until set through setProgressDialog.
	 */
	private ProgressDialog progressDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.userinfo);
		initView();
	}

	/**
	 * 初始化View控件
	 */
	private void initView() {
		dbUtils = DbUtils.create(this);
		app = (SysApplication) getApplication();
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.lbl_leftitem);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_title);
		titleBar.lblTitle.setText("用户信息");
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		changePwdButton = (Button) findViewById(R.id.btn_changepwd);
		saveButton = (Button) findViewById(R.id.btn_save);
		nicknameEdit = (EditText) findViewById(R.id.edit_nickname);
		addressEdit = (EditText) findViewById(R.id.edit_address);
		areaLayout = (RelativeLayout) findViewById(R.id.layout_province);
		sexLayout = (RelativeLayout) findViewById(R.id.layout_sex);
		birthdayLayout = (RelativeLayout) findViewById(R.id.layout_brithday);
		jobLayout = (RelativeLayout) findViewById(R.id.layout_jobType);
		fullNameView = (TextView) findViewById(R.id.lbl_username);
		phoneView = (TextView) findViewById(R.id.lbl_mphone);
		areaView = (TextView) findViewById(R.id.lbl_province);
		sexView = (TextView) findViewById(R.id.lbl_sex);
		birthdayView = (TextView) findViewById(R.id.lbl_brithday);
		jobView = (TextView) findViewById(R.id.lbl_jobType);

		titleBar.btnLeft.setOnClickListener(this);
		areaLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthdayLayout.setOnClickListener(this);
		jobLayout.setOnClickListener(this);
		changePwdButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		// Only the first stored row is used. With no row, the fields stay blank and no tags are
		// set, so saving reports the missing area until one is picked.
		List<UserInfo> list = dbUtils.queryAll(UserInfo.class);
		if (list != null && list.size() > 0) {
			UserInfo info = list.get(0);
			fullNameView.setText(info.getFullName());
			phoneView.setText(info.getPhone());
			areaView.setText(String.format("%s %s %s", info.getProvince(),
					info.getCity(), info.getArea()));
			nicknameEdit.setText(info.getNickName());
			sexView.setText(info.getSexValue());
			birthdayView.setText(info.getBrithday());
			jobView.setText(info.getJobTypeValue());
			addressEdit.setText(info.getAddress());

			// Tags under R.id.tag hold the codes that the save branch parses with Integer.valueOf,
			// while the text views show the display values.
			jobLayout.setTag(R.id.tag, info.getJobType());
			sexLayout.setTag(R.id.tag, info.getSex());

			// An empty birthday leaves the birthday tags unset, and the save branch then sends an
			// empty string.
			if (!TextUtils.isEmpty(info.getBrithday())) {
				Date date = DateUtils.strToDate(info.getBrithday(),
						"yyyy-MM-dd");
				birthdayLayout.setTag(R.id.viewholder_listitem_linktid, info.getBrithday());

				Calendar c = Calendar.getInstance();
				c.setTime(date);
				// Calendar.MONTH is zero-based: "1990-03-15" stores year 1990, month 2 and day 15.
				birthdayLayout.setTag(R.id.data_year, c.get(Calendar.YEAR));
				birthdayLayout.setTag(R.id.data_month, c.get(Calendar.MONTH));
				birthdayLayout.setTag(R.id.data_day, c.get(Calendar.DAY_OF_MONTH));
			}
			// 未填过区域的用户不预置，否则会把"null|null|null"当区域提交
			if (!TextUtils.isEmpty(info.getProvince())) {
				areaLayout.setTag(
						R.id.sysValueTag,
						String.format("%s|%s|%s", info.getProvince(),
								info.getCity(), info.getArea()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lbl_leftitem:
			this.finish();
			break;
		// Opens the area picker with selType "3" under request code 2; onActivityResult handles
		// the reply.
		case R.id.layout_province:
			intent = new Intent();
			intent.setClass(ATSUserInfo.this, ATSAreaSel.class);
			intent.putExtra("selType", "3");
			this.startActivityForResult(intent, 2);
			break;
		// The row layout is passed along with the label, and the save branch later reads the sex
		// or job code from that layout's R.id.tag.
		case R.id.layout_sex:
			InfoDialogUtils.openInfoDialog(this, "性别", "sexType", v, sexView);
			break;
		case R.id.layout_jobType:
			InfoDialogUtils.openInfoDialog(this, "职业", "jobType", v, jobView);
			break;
		// The birthday row and label go to the date dialog; save reads the date string from the
		// row's viewholder_listitem_linktid tag.
		case R.id.layout_brithday:
			dialog = new DialogCommon(this);
			dialog.setItemLayout(v);
			dialog.setValueView(birthdayView);
			dialog.setTitle("选择您的生日");
			dialog.showDateDialog();
			break;
		case R.id.btn_save:
			CheckResult result = new CheckResult();
			result.setIsbo(true);
			// 数据校验
			Object areaTag = areaLayout.getTag(R.id.sysValueTag);
			Object sex = sexLayout.getTag(R.id.tag);
			Object jobType = jobLayout.getTag(R.id.tag);
			Object birthday = birthdayLayout.getTag(R.id.viewholder_listitem_linktid);
			String nickname = nicknameEdit.getText().toString();
			String birthdayValue = birthday == null ? "" : birthday.toString();
			String addressValue = addressEdit.getText().toString();

			if (areaTag == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择区域");
			} else if (sex == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择性别");
			} else if (jobType == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择职业");
			} else {
				// TextUtils.split treats the separator as a regular expression, hence the escaped
				// pipe. "A|B|C" gives three parts, and the tag must have three parts for addr[2]
				// to exist.
				String[] addr = TextUtils.split(areaTag.toString(), "\\|");
				UserInfo userInfo = new UserInfo();
				userInfo.setAddress(addressValue);
				userInfo.setBrithday(birthdayValue);
				userInfo.setNickName(nickname);
				// toString followed by Integer.valueOf accepts either a numeric tag or its text
				// form, so "1" becomes 1; a non-numeric tag throws NumberFormatException.
				userInfo.setSex(Integer.valueOf(sex.toString()));
				userInfo.setJobType(Integer.valueOf(jobType.toString()));
				userInfo.setProvince(addr[0]);
				userInfo.setCity(addr[1]);
				userInfo.setArea(addr[2]);
				result.setResultObj(userInfo);
			}

			if (result.getIsbo()) {
				UserInfo userInfo = (UserInfo) result.getResultObj();
				// The id comes from the application's signed-in user, not from the form, so
				// app.getUserInfo() must be non-null here.
				userInfo.setId(app.getUserInfo().getId());
				String paramMsg = JsonUtils.objToJson(userInfo);

				requestService = new AsyncRequestService(
						Constants.getHttpUrl("updateuser"));
				requestService.setAsyncRequestCallBack(new UserInfoSaveCallback(
						ATSUserInfo.this));
				requestService.execute(paramMsg);
			} else {
				ToastUtils.show(this, result.getResultMsg());
			}
			break;
		case R.id.btn_changepwd:
			// A new dialog is built on every click and kept in a field so it can be reached
			// through getEditPwdDialog.
			editPwdDialog = new EditPwdDialog(this, R.style.customDialog);
			editPwdDialog
					.setEditpwdCallback(new UserInfoEditPwdCallback(this));
			editPwdDialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with result code 2 is handled, and data must carry the idArray and
		// nameArray lists. Names [A, B, C] show as "A B C" and are stored as "A|B|C" in
		// sysValueTag, the value save splits. The joined ids go to sysNameTag, which save does not
		// read.
		switch (requestCode) {
		case 2:
			switch (resultCode) {
			case 2:
				@SuppressWarnings("unchecked")
				List<String> idList = (List<String>) data
						.getSerializableExtra("idArray");
				@SuppressWarnings("unchecked")
				List<String> nameList = (List<String>) data
						.getSerializableExtra("nameArray");
				areaView.setText(TextUtils.join(" ", nameList));
				areaLayout.setTag(R.id.sysNameTag, TextUtils.join("|", idList));
				areaLayout.setTag(R.id.sysValueTag,
						TextUtils.join("|", nameList));
				break;
			}
			break;
		}
		// super runs for every request and result code, whether handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 条件查询请求异步
	 */
	public static void loadUserInfo(ATSUserInfo activity,
			ProgressDialog progressDialog) {
		// 构建请求参数对象
		activity.requestJson = new JSONObject();
		// Sends only the signed-in user's id to "queryuser". The given progress dialog goes to the
		// callback and is not stored in this activity's field.
		try {
			activity.requestJson
					.put("userId", activity.app.getUserInfo().getId());
		} catch (Exception e) {
		}
		// 调用异步查询service
		String requestDataString = activity.requestJson.toString();
		activity.requestService = new AsyncRequestService(
				Constants.getHttpUrl("queryuser"));
		activity.requestService.setAsyncRequestCallBack(new UserInfoUpdateCallback(
				activity, progressDialog));
		activity.requestService.execute(requestDataString);
	}

	/**
	 * 修改密码
	 */
	public static void updatePassword(ATSUserInfo activity, String olderPwd,
			String newPwd) {
		// 构建请求参数对象
		activity.requestJson = new JSONObject();
		// Sends the old and new password as given, with the user id, to "updatepwd"; no checks on
		// them are made here.
		try {
			activity.requestJson.put("olderPwd", olderPwd);
			activity.requestJson.put("newPwd", newPwd);
			activity.requestJson.put("userId", activity.app.getUserInfo()
					.getId());
		} catch (Exception e) {
		}
		// 调用异步service
		String requestDataString = activity.requestJson.toString();
		activity.requestService = new AsyncRequestService(
				Constants.getHttpUrl("updatepwd"));
		activity.requestService
				.setAsyncRequestCallBack(new UserInfoPasswordCallback(activity));
		activity.requestService.execute(requestDataString);
	}

	/**
	 * Static accessors take the instance explicitly and expose private fields to the outside
	 * callback classes.
	 */
	public static DbUtils getDbUtils(ATSUserInfo activity) {
		return activity.dbUtils;
	}

	public static ProgressDialog getProgressDialog(ATSUserInfo activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(ATSUserInfo activity,
			ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static SysApplication getApp(ATSUserInfo activity) {
		return activity.app;
	}

	public static EditPwdDialog getEditPwdDialog(ATSUserInfo activity) {
		return activity.editPwdDialog;
	}
}
