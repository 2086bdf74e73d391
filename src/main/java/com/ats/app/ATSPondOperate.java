/*
 * Edits one fish-pond record. When started with a non-empty "id" extra, it pre-fills the form from
 * a serialized UserPondInfo and shows a delete button; otherwise the form starts blank for a new
 * pond. Picker selections are kept as view tags on the option layouts. The save branch reads those
 * tags back, checks them along with the text fields, builds a UserPondInfo and posts it as JSON.
 * Save and delete both go through sendRequest, which hands the reply to a
 * PondOperateSubmitCallback. The progress dialog field is reached only through the static
 * accessors, so code outside the class can set and read it.
 */
package com.ats.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.DialogCommon;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.UserPondInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.InfoDialogUtils;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.VerifyUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

import unnamed.PondOperateConfirmListener;
import unnamed.PondOperateDismissListener;
import unnamed.PondOperateSubmitCallback;

public class ATSPondOperate extends Activity implements View.OnClickListener {

	// 标题栏按钮
	private ViewHolderBar titleBar;
	// 养殖模式选项
	private RelativeLayout aquacultureModelLayout;
	// 品种选项
	private RelativeLayout speciesTypeLayout;
	// 上市时间选项
	private RelativeLayout expectMarketTimeLayout;

	// 养殖模式文字
	private TextView aquacultureModelText;
	// 品种文字
	private TextView speciesTypeText;
	// 上市时间文字
	private TextView expectMarketTimeText;

	// 鱼塘名称
	private EditText pondNameEdit;
	// 预计产量
	private EditText expectYieldEdit;
	// 鱼塘面积
	private EditText pondAreaEdit;

	// 保存和删除按钮
	private Button saveButton, deleteButton;

	// 系统应用
	private SysApplication app;
	// 自定义Dialog对象
	private DialogCommon commonDialog;
	// 异步请求服务
	private AsyncRequestService requestService;
	// 进度框
	private ProgressDialog progressDialog = null;
	// 删除请求参数
	private JSONObject deleteRequestJson;
	// 传入的鱼塘信息
	private UserPondInfo pondInfo;
	// 待操作鱼塘ID
	private String pondId;

	/**
	 * Static accessors take the activity explicitly, letting code outside this class store and
	 * fetch the dialog on a given instance.
	 */
	public static void setProgressDialog(ATSPondOperate activity, ProgressDialog progressDialog) {
		activity.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(ATSPondOperate activity) {
		return activity.progressDialog;
	}

	// 鱼塘操作界面的创建和初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建视图
		setContentView(R.layout.ats_pondoperate);

		app = (SysApplication) getApplication();
		// 获取待操作鱼塘ID
		pondId = this.getIntent().getStringExtra("id");
		// 对象序列化获取鱼塘信息
		pondInfo = (UserPondInfo) this.getIntent().getSerializableExtra("userPondInfo");

		titleBar = new ViewHolderBar();
		// 获取标题栏按钮(返回)，显示并设置文字
		titleBar.btnLeft = (TextView) findViewById(R.id.btn_top_left);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_top_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("我的鱼塘信息");

		// 获取养殖模式、品种、上市时间选项布局(RelativeLayout)
		aquacultureModelLayout = (RelativeLayout) findViewById(R.id.lay_oprpond_aquaculturemodel);
		speciesTypeLayout = (RelativeLayout) findViewById(R.id.lay_addpond_phzl);
		expectMarketTimeLayout = (RelativeLayout) findViewById(R.id.lay_oprpond_expectMarketTime);

		// 获取养殖模式、品种、上市时间文字(TextView)
		aquacultureModelText = (TextView) findViewById(R.id.tv_opr_pond_yzms);
		speciesTypeText = (TextView) findViewById(R.id.tv_addpond_phzl);
		expectMarketTimeText = (TextView) findViewById(R.id.tv_opr_pond_sssj);

		// 获取鱼塘名称、预计产量、面积文字框(EditText)
		pondNameEdit = (EditText) findViewById(R.id.et_opr_pond_ytmc);
		expectYieldEdit = (EditText) findViewById(R.id.et_opr_pond_yjcl);
		pondAreaEdit = (EditText) findViewById(R.id.et_opr_pond_ytmj);

		// 获取保存、删除按钮(Button)
		saveButton = (Button) findViewById(R.id.btn_addpond_save);
		deleteButton = (Button) findViewById(R.id.btn_addpond_delete);

		// 返回、养殖模式、品种、上市时间、保存、删除按钮设置监听
		titleBar.btnLeft.setOnClickListener(this);
		aquacultureModelLayout.setOnClickListener(this);
		speciesTypeLayout.setOnClickListener(this);
		expectMarketTimeLayout.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);

		// Edit mode depends only on pondId. If pondInfo is null, the delete button still shows but
		// the form stays blank.
		if (!TextUtils.isEmpty(pondId)) {
			deleteButton.setVisibility(View.VISIBLE);
			if (pondInfo != null) {
				pondNameEdit.setText(pondInfo.getPondName());
				// Appending "" turns each stored number into its text form for the edit box.
				expectYieldEdit.setText(pondInfo.getExpectYield() + "");
				pondAreaEdit.setText(pondInfo.getPondArea() + "");
				aquacultureModelText.setText(pondInfo.getAquacultureModelStr());
				speciesTypeText.setText(pondInfo.getSpeciesTypeStr());
				expectMarketTimeText.setText(pondInfo.getExpectMarkettime());
				
				// These tags hold the stored codes rather than the display text, and the save
				// branch checks and parses them. Without them, an unchanged edit would fail the
				// "please choose" checks.
				aquacultureModelLayout.setTag(R.id.tag, pondInfo.getAquacultureModel());
				speciesTypeLayout.setTag(R.id.tag, pondInfo.getSpeciesType());
				// The whole date string goes under its own key, apart from the year, month and day
				// parts set below.
				expectMarketTimeLayout.setTag(R.id.viewholder_listitem_linktid, pondInfo.getExpectMarkettime());
				if( !TextUtils.isEmpty(pondInfo.getExpectMarkettime()) ){
					// The stored yyyy-MM-dd date is split into parts. Calendar.MONTH is
					// zero-based, so a date in March is stored with month 2.
					Date d = DateUtils.strToDate(pondInfo.getExpectMarkettime(), "yyyy-MM-dd");
					Calendar c = Calendar.getInstance();
					c.setTime(d);
					expectMarketTimeLayout.setTag(R.id.data_year, c.get(Calendar.YEAR));
					expectMarketTimeLayout.setTag(R.id.data_month, c.get(Calendar.MONTH));
					expectMarketTimeLayout.setTag(R.id.data_day, c.get(Calendar.DATE));
				}
			}
		} else {
			// 否则隐藏删除按钮
			deleteButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 动态视图点击事件监听(Click listener)
	 * 
	 * @param v
	 *            点击视图(Click view)
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击返回按钮
		case R.id.btn_top_left:
			// 关闭当前页面
			this.finish();
			break;
		// 点击保存按钮
		case R.id.btn_addpond_save:
			// 创建判断结果对象
			CheckResult result = new CheckResult();
			// 设置结果为true
			result.setIsbo(true);
			// 获取养殖模式Tag
			Object yzms = aquacultureModelLayout.getTag(R.id.tag);
			// 获取品种Tag
			Object pz = speciesTypeLayout.getTag(R.id.tag);
			// 获取上市时间Tag
			Object sssj = expectMarketTimeLayout.getTag(R.id.viewholder_listitem_linktid);

			// 获取鱼塘名称
			String ytmc = pondNameEdit.getText().toString();
			// 获取鱼塘面积
			String ytmj = pondAreaEdit.getText().toString();
			// 获取预计产量
			String yjcl = expectYieldEdit.getText().toString();

			// Checks run in a fixed order and the first failure wins, so only one message is
			// shown. For example, a blank name with no mode chosen reports only the name.
			if (TextUtils.isEmpty(ytmc)) {
				result.setIsbo(false);
				result.setResultMsg("请输入鱼塘名称");
			} else if (TextUtils.isEmpty(ytmj)) {
				result.setIsbo(false);
				result.setResultMsg("请输入鱼塘面积");
			} else if (!VerifyUtils.isNumber(ytmj)) {
				result.setIsbo(false);
				result.setResultMsg("请输入正确的鱼塘面积");
			} else if (yzms == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择养殖模式");
			} else if (pz == null) {
				result.setIsbo(false);
				result.setResultMsg("请选择品种");
			} else if (TextUtils.isEmpty(yjcl)) {
				result.setIsbo(false);
				result.setResultMsg("请输入预计产量");
			} else if (!VerifyUtils.isNumber(yjcl)) {
				result.setIsbo(false);
				result.setResultMsg("请输入正确的预计产量");
			} else if(sssj==null){
				result.setIsbo(false);
				result.setResultMsg("请选择预计上市时间");
			}
			
			// 如果检测结果为true
			if (result.getIsbo()) {
				// 获取养殖模式串
				String yzmsstr = yzms.toString();
				// 获取品种串
				String pzstr = pz.toString();
				// 获取上市时间串
				String sssjstr = sssj.toString();
				
				UserPondInfo info = new UserPondInfo();
				// Tags turn back into numbers here. The mode and species codes go through
				// Integer.valueOf of their string form, and yield and area go through
				// Float.valueOf, so "12.5" becomes 12.5f.
				info.setAquacultureModel(Integer.valueOf(yzmsstr));
				info.setExpectMarkettime(sssjstr);
				info.setExpectYield(Float.valueOf(yjcl));
				info.setPondArea(Float.valueOf(ytmj));
				info.setPondName(ytmc);
				info.setSpeciesType(Integer.valueOf(pzstr));
				result.setResultObj(info);
			}
			
			// 如果当前判断结果为true
			if (result.getIsbo()) {
				UserPondInfo _info = (UserPondInfo) result.getResultObj();
				// The owner is the logged-in user from the application. The id is set only in edit
				// mode, so one action, saveorupdatepond, serves both create and update, told apart
				// by whether id is present.
				_info.setAppUserId(app.getUserInfo().getId());
				if( !TextUtils.isEmpty(pondId) ){
					_info.setId(pondId);
				}
				
				String _object = JsonUtils.objToJson(_info);
				sendRequest(_object, "saveorupdatepond");
			} else {
				// 提示结果信息
				Toast.makeText(this, result.getResultMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		// 点击删除按钮
		case R.id.btn_addpond_delete:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("确认删除当前数据？");
			builder.setTitle("提示");
			// Deletion goes only through the positive button's listener; the negative button gets
			// its own listener.
			builder.setPositiveButton("删除", new PondOperateConfirmListener(this));
			builder.setNegativeButton("取消", new PondOperateDismissListener(this));
			builder.create().show();
			break;
		// 点击养殖模式按钮
		case R.id.lay_oprpond_aquaculturemodel:
			// The clicked layout is passed along with the text view, and the save branch later
			// reads R.id.tag from this same layout.
			InfoDialogUtils.openInfoDialog(this, "养殖模式", "aquacultureModel", v, aquacultureModelText);
			break;
		// 点击品种按钮
		case R.id.lay_addpond_phzl:
			InfoDialogUtils.openInfoDialog(this, "品种", "speciesType", v, speciesTypeText);
			break;
		// 点击上市时间按钮
		case R.id.lay_oprpond_expectMarketTime:
			// A new DialogCommon is made on each tap, bound to the clicked layout and to the text
			// view that shows the choice.
			commonDialog = new DialogCommon(this);
			commonDialog.setItemLayout(v);
			commonDialog.setValueView(expectMarketTimeText);
			commonDialog.setTitle("选择预计上市时间");
			commonDialog.showDateDialog();
			break;
		}
	}
	
	/**
	 * Static, so it can be called from outside with an instance. It builds appUserId and the
	 * current pondId into a JSON body and sends it with the "deletepond" action.
	 */
	public static void deletePond(ATSPondOperate activity){
		// 填写删除请求参数
		activity.deleteRequestJson = new JSONObject();
		try {
			activity.deleteRequestJson.put("appUserId", activity.app.getUserInfo().getId());
			activity.deleteRequestJson.put("id", activity.pondId);
		} catch (Exception e) {
		}
		// 发送请求
		activity.sendRequest(activity.deleteRequestJson.toString(), "deletepond");
	}
	
	// 发送提交数据请求
	private void sendRequest(String data, String action) {
		// 初始化异步服务并传入提交地址
		requestService = new AsyncRequestService(Constants.getHttpUrl(action));
		// 设置异步请求回调对象
		requestService.setAsyncRequestCallBack(new PondOperateSubmitCallback(this));
		// 执行请求
		requestService.execute(data);
	}
}
