/*
 * Publishes a freight waybill that seeks a vehicle. onCreate binds the form and, when the
 * launching intent carries a WayBillInfo, fills the form from it. onClick opens time pickers, the
 * area selector activity or option dialogs, and passes each the layout that was clicked.
 * checkInput reads the chosen values back from tags on those layouts and from the text inputs,
 * then builds a new WayBillInfo. submitWayBill sends that object as JSON through
 * AsyncRequestService with status 1 or 2. The layout tags are the state shared between selection
 * and validation.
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
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.DialogCommon;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.InfoDialogUtils;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.VerifyUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.FindCarSubmitCallback;

/**
 * 我要找车
 * 
 */
public class ATSFindCar extends Activity implements View.OnClickListener {

	private RelativeLayout startTimeLayout;// 发车时间
	private RelativeLayout fromAreaLayout;// 出发地
	private RelativeLayout toAreaLayout;// 目的地
	private RelativeLayout speciesTypeLayout;// 货物品种
	private RelativeLayout tradeRuleLayout;// 成交规则
	private RelativeLayout reqTimeLayout;// 到达时间
	private EditText goodsWeightInput;// 货物重量
	private EditText tenderPriceInput;// 招标价
	private EditText remarkInput;// 备注
	private EditText toAddressInput;// 目的地地址
	private EditText fromAddressInput;// 出发地地址
	private TextView startTimeView;// 发车时间值展示View
	private TextView fromAreaView;// 出发地值展示View
	private TextView toAreaView;// 目的地值展示View
	private TextView speciesTypeView;// 货物品种值展示View
	private TextView tradeRuleView;// 成交规则值展示View
	private TextView reqTimeView;// 到达时间值展示View
	private Button secondSubmitButton;// 二次发布按钮
	private Button firstSubmitButton;// 首次发布按钮

	/**
	 * Raw tag objects read from the layouts in checkInput; a null tag means that field was never
	 * chosen.
	 */
	private Object startTimeTag, fromAreaTag, toAreaTag, speciesTypeTag,
			tradeRuleTag, reqTimeTag;// 控件tag
	/**
	 * String forms of those tags, filled only after every required check in checkInput passes.
	 */
	private String startTimeValue, fromAreaKey, toAreaKey, speciesTypeId,
			tradeRuleId;// 控件tag的字符串值
	private String goodsWeightText, tenderPriceText, remarkText, toAddressText,
			fromAddressText, waybillId;

	private SysApplication app;
	private Intent intent;
	private WayBillInfo wayBillInfo;
	private Date startDate;
	private ViewHolderBar titleBar;
	private AsyncRequestService requestService;
	private DialogCommon dialog;
	private ProgressDialog progressDialog = null;

	/**
	 * Static accessors expose the private progressDialog of a given instance to code outside this
	 * class. The field is null until setProgressDialog assigns it.
	 */
	public static ProgressDialog getProgressDialog(ATSFindCar car) {
		return car.progressDialog;
	}

	public static void setProgressDialog(ATSFindCar car,
			ProgressDialog progressDialog) {
		car.progressDialog = progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_findcar_window);// 设置页面为找车页面

		app = (SysApplication) getApplication();
		// Both extras may be absent. A null wayBillInfo skips all prefilling, and a null or empty
		// waybillId leaves the submitted id unset.
		waybillId = getIntent().getStringExtra("waybillId");
		wayBillInfo = (WayBillInfo) getIntent().getSerializableExtra(
				"wayBillInfo");
		// 得到titlebar组件，设置标题名称
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.viewholderbar_btnLeft);
		titleBar.lblTitle = (TextView) findViewById(R.id.viewholderbar_lblTitle);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("我要找车");
		// 得到layout组件
		startTimeLayout = (RelativeLayout) findViewById(R.id.findcar_window_startTimeLayout);
		fromAreaLayout = (RelativeLayout) findViewById(R.id.findcar_window_fromAreaLayout);
		toAreaLayout = (RelativeLayout) findViewById(R.id.findcar_window_toAreaLayout);
		speciesTypeLayout = (RelativeLayout) findViewById(R.id.findcar_window_speciesTypeLayout);
		tradeRuleLayout = (RelativeLayout) findViewById(R.id.findcar_window_tradeRuleLayout);
		reqTimeLayout = (RelativeLayout) findViewById(R.id.findcar_window_reqTimeLayout);
		// 得到EditText组件
		goodsWeightInput = (EditText) findViewById(R.id.findcar_window_goodsWeight);
		tenderPriceInput = (EditText) findViewById(R.id.findcar_window_tenderPrice);
		remarkInput = (EditText) findViewById(R.id.findcar_window_remark);
		toAddressInput = (EditText) findViewById(R.id.findcar_window_toAddress);
		fromAddressInput = (EditText) findViewById(R.id.findcar_window_fromAddress);
		// 得到TextView组件
		startTimeView = (TextView) findViewById(R.id.findcar_window_startTime);
		fromAreaView = (TextView) findViewById(R.id.findcar_window_fromArea);
		toAreaView = (TextView) findViewById(R.id.findcar_window_toArea);
		speciesTypeView = (TextView) findViewById(R.id.findcar_window_speciesType);
		tradeRuleView = (TextView) findViewById(R.id.findcar_window_tradeRule);
		reqTimeView = (TextView) findViewById(R.id.findcar_window_reqTime);
		// 得到Button组件
		secondSubmitButton = (Button) findViewById(R.id.findcar_window_second_submit);
		firstSubmitButton = (Button) findViewById(R.id.findcar_window__first_submit);

		titleBar.btnLeft.setOnClickListener(this);
		startTimeLayout.setOnClickListener(this);
		fromAreaLayout.setOnClickListener(this);
		toAreaLayout.setOnClickListener(this);
		speciesTypeLayout.setOnClickListener(this);
		tradeRuleLayout.setOnClickListener(this);
		reqTimeLayout.setOnClickListener(this);
		secondSubmitButton.setOnClickListener(this);
		firstSubmitButton.setOnClickListener(this);
		// 若有运单资料，则显示出来
		if (wayBillInfo != null) {
			if (!TextUtils.isEmpty(wayBillInfo.getStartTime())) {
				// The full "yyyy-MM-dd HH:mm" string goes under linktid, which is the tag
				// checkInput reads. The separate date and time components are tagged alongside it.
				startDate = DateUtils.strToDate(wayBillInfo.getStartTime(),
						"yyyy-MM-dd HH:mm");
				startTimeLayout.setTag(R.id.viewholder_listitem_linktid,
						wayBillInfo.getStartTime());
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(startDate);
				startTimeLayout.setTag(R.id.data_year,
						calendar.get(Calendar.YEAR));
				// Calendar.MONTH is zero-based, so one is added: a March date gives 2 and is
				// stored as 3.
				startTimeLayout.setTag(R.id.data_month,
						calendar.get(Calendar.MONTH) + 1);
				startTimeLayout.setTag(R.id.data_day,
						calendar.get(Calendar.DATE));
				startTimeLayout.setTag(R.id.data_hour, calendar.get(Calendar.HOUR_OF_DAY));
				startTimeLayout.setTag(R.id.data_minute, calendar.get(Calendar.MINUTE));
				startTimeView.setText(wayBillInfo.getStartTime());
			}
			// The arrival time is prefilled the same way. It is optional, so checkInput accepts a
			// missing tag for it.
			if (!TextUtils.isEmpty(wayBillInfo.getReqTime())) {
				startDate = DateUtils.strToDate(wayBillInfo.getReqTime(),
						"yyyy-MM-dd HH:mm");
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(startDate);
				reqTimeLayout.setTag(R.id.viewholder_listitem_linktid,
						wayBillInfo.getReqTime());
				reqTimeLayout.setTag(R.id.data_year,
						calendar.get(Calendar.YEAR));
				reqTimeLayout.setTag(R.id.data_month,
						calendar.get(Calendar.MONTH) + 1);
				reqTimeLayout.setTag(R.id.data_day,
						calendar.get(Calendar.DATE));
				reqTimeLayout.setTag(R.id.data_hour, calendar.get(Calendar.HOUR_OF_DAY));
				reqTimeLayout.setTag(R.id.data_minute, calendar.get(Calendar.MINUTE));
				reqTimeView.setText(wayBillInfo.getReqTime());
			}
			// The area tag is "province|city|area" built from the waybill's names, which is the
			// shape checkInput splits back into three parts. The displayed text joins the same
			// names with no separator.
			fromAreaLayout.setTag(R.id.viewholder_listitem_linkName, String
					.format("%s|%s|%s", wayBillInfo.getFromProvince(),
							wayBillInfo.getFromCity(), wayBillInfo
									.getFromArea()));
			fromAreaView.setText(String.format("%s%s%s", wayBillInfo
					.getFromProvince(), wayBillInfo.getFromCity(), wayBillInfo
					.getFromArea()));
			fromAddressInput.setText(wayBillInfo.getFromAddress());
			toAreaLayout.setTag(R.id.viewholder_listitem_linkName, String
					.format("%s|%s|%s", wayBillInfo.getToProvince(), wayBillInfo
							.getToCity(), wayBillInfo.getToArea()));
			toAreaView.setText(String.format("%s%s%s", wayBillInfo
					.getToProvince(), wayBillInfo.getToCity(), wayBillInfo
					.getToArea()));
			toAddressInput.setText(wayBillInfo.getToAddress());
			speciesTypeView.setText(wayBillInfo.getSpeciesTypeValue());
			speciesTypeLayout.setTag(R.id.tag,
					wayBillInfo.getSpeciesType());
			// Concatenating with an empty string turns the numeric weight and price into text for
			// the inputs. checkInput later parses that text back with Float.valueOf.
			goodsWeightInput.setText(wayBillInfo.getGoodsWeight() + "");
			tenderPriceInput.setText(wayBillInfo.getTenderPrice() + "");
			tradeRuleView.setText(wayBillInfo.getTradeRuleValue());
			tradeRuleLayout.setTag(R.id.tag,
					wayBillInfo.getTradeRule());
			remarkInput.setText(wayBillInfo.getRemark());
		}
	}

	/**
	 * Holds the latest validation result and is overwritten on every submit click.
	 */
	CheckResult checkResult;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewholderbar_btnLeft:// 返回
			finish();
			break;
		case R.id.findcar_window_startTimeLayout:// 发车时间
			// A new DialogCommon is created on each click and bound to the clicked layout and its
			// value TextView. The arrival time below uses the same picker.
			dialog = new DialogCommon(this);
			dialog.setItemLayout(v);
			dialog.setValueView(startTimeView);
			dialog.setTitle("选择发车时间");
			dialog.showTimepickerDialog();
			break;
		case R.id.findcar_window_reqTimeLayout:// 到达时间
			dialog = new DialogCommon(this);
			dialog.setItemLayout(v);
			dialog.setValueView(reqTimeView);
			dialog.setTitle("选择到达时间");
			dialog.showTimepickerDialog();
			break;
		case R.id.findcar_window_fromAreaLayout:// 跳转到选择出发地页面
			intent = new Intent();
			intent.setClass(this, ATSAreaSel.class);
			// Both area pickers launch the selector with selType "3". Only the request code tells
			// onActivityResult whether the result is the origin or the destination.
			intent.putExtra("selType", "3");
			startActivityForResult(intent, Constants.RESULT_ADDRESS_FROM);
			break;
		case R.id.findcar_window_toAreaLayout:// 跳转到选择目的地页面
			intent = new Intent();
			intent.setClass(this, ATSAreaSel.class);
			intent.putExtra("selType", "3");
			startActivityForResult(intent, Constants.RESULT_ADDRESS_TO);
			break;
		case R.id.findcar_window_speciesTypeLayout:// 货物品种
			// The third argument names the option list to show; species and trade rule differ only
			// in that key and the title.
			InfoDialogUtils.openInfoDialog(this, "品种", "speciesType", v,
					speciesTypeView);
			break;
		case R.id.findcar_window_tradeRuleLayout:// 成交规则
			InfoDialogUtils.openInfoDialog(this, "成交规则", "tradeRuleType", v,
					tradeRuleView);
			break;
		case R.id.findcar_window__first_submit:// 首次发布
			// Both submit buttons validate identically and differ only in the status passed on: 1
			// for first publish and 2 for second publish. On failure, only the message of the
			// first failing check is toasted and nothing is sent.
			checkResult = checkInput();
			if (checkResult.getIsbo()) {
				submitWayBill((WayBillInfo) checkResult.getResultObj(), 1);
			} else {
				Toast.makeText(this,
						checkResult.getResultMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.findcar_window_second_submit:// 二次发布
			checkResult = checkInput();
			if (checkResult.getIsbo()) {
				submitWayBill((WayBillInfo) checkResult.getResultObj(), 2);
			} else {
				Toast.makeText(this,
						checkResult.getResultMsg(), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 2 from the area selector is applied. Any other code leaves the current
		// area and its tags untouched.
		if (requestCode == Constants.RESULT_ADDRESS_TO && resultCode == 2) {
			List<String> id, name;
			id = (List<String>) data.getSerializableExtra("idArray");
			name = (List<String>) data.getSerializableExtra("nameArray");
			// Names are shown joined by spaces but tagged joined by "|": names [P, C, A] display
			// as "P C A" and are tagged as "P|C|A". The ids are tagged separately under linkid,
			// while checkInput reads only the name tag.
			toAreaView.setText(TextUtils.join(" ", name));
			toAreaLayout.setTag(R.id.viewholder_listitem_linkid, TextUtils.join("|", id));
			toAreaLayout.setTag(R.id.viewholder_listitem_linkName,
					TextUtils.join("|", name));

		} else if (requestCode == Constants.RESULT_ADDRESS_FROM && resultCode == 2) {
			List<String> id, name;
			id = (List<String>) data.getSerializableExtra("idArray");
			name = (List<String>) data.getSerializableExtra("nameArray");
			fromAreaView.setText(TextUtils.join(" ", name));
			fromAreaLayout.setTag(R.id.viewholder_listitem_linkid, TextUtils.join("|", id));
			fromAreaLayout.setTag(R.id.viewholder_listitem_linkName,
					TextUtils.join("|", name));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Validates in a fixed order and reports only the first missing or invalid field. If both
	 * start time and weight are empty, for example, the message asks for the start time. Remark
	 * and arrival time are optional. On success resultObj holds a new WayBillInfo; on failure it
	 * is not set here.
	 */
	private CheckResult checkInput() {
		CheckResult result = new CheckResult();
		result.setIsbo(true);

		startTimeTag = startTimeLayout.getTag(R.id.viewholder_listitem_linktid);
		fromAreaTag = fromAreaLayout
				.getTag(R.id.viewholder_listitem_linkName);
		toAreaTag = toAreaLayout.getTag(R.id.viewholder_listitem_linkName);
		speciesTypeTag = speciesTypeLayout
				.getTag(R.id.tag);
		tradeRuleTag = tradeRuleLayout
				.getTag(R.id.tag);
		reqTimeTag = reqTimeLayout.getTag(R.id.viewholder_listitem_linktid);
		goodsWeightText = goodsWeightInput.getText().toString();
		tenderPriceText = tenderPriceInput.getText().toString();
		toAddressText = toAddressInput.getText().toString();
		fromAddressText = fromAddressInput.getText().toString();
		if (startTimeTag == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择发车时间");
		} else if (fromAreaTag == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择出发地省市区");
		} else if (toAreaTag == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择目的地省市区");
		} else if (TextUtils.isEmpty(toAddressText)) {
			result.setIsbo(false);
			result.setResultMsg("请输入目的地详细地址");
		} else if (TextUtils.isEmpty(fromAddressText)) {
			result.setIsbo(false);
			result.setResultMsg("请输入出发地详细地址");
		} else if (speciesTypeTag == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择货物品种");
		} else if (TextUtils.isEmpty(goodsWeightText)) {
			result.setIsbo(false);
			result.setResultMsg("请填写货物重量");
		} else if (!VerifyUtils.isNumber(goodsWeightText)) {
			result.setIsbo(false);
			result.setResultMsg("请填写正确的货物重量");
		} else if (TextUtils.isEmpty(tenderPriceText)) {
			result.setIsbo(false);
			result.setResultMsg("请填写招标价");
		} else if (!VerifyUtils.isNumber(tenderPriceText)) {
			result.setIsbo(false);
			result.setResultMsg("请填写正确的招标价");
		} else if (tradeRuleTag == null) {
			result.setIsbo(false);
			result.setResultMsg("请选择成交规则");
		}

		// Conversion runs only after every check has passed, so none of the tags dereferenced here
		// is null.
		if (result.getIsbo()) {
			startTimeValue = startTimeTag.toString();
			fromAreaKey = fromAreaTag.toString();
			toAreaKey = toAreaTag.toString();
			speciesTypeId = speciesTypeTag.toString();
			tradeRuleId = tradeRuleTag.toString();
			
			remarkText = remarkInput.getText().toString();
			// TextUtils.split takes a regex, hence the escaped pipe. "P|C|A" yields three parts,
			// which are mapped to province, city and area by position.
			String[] arrFrom = TextUtils.split(fromAreaKey, "\\|"), arrTo = TextUtils
					.split(toAreaKey, "\\|");
			WayBillInfo info = new WayBillInfo();
			info.setFromProvince(arrFrom[0]);
			info.setFromCity(arrFrom[1]);
			info.setFromArea(arrFrom[2]);
			info.setToProvince(arrTo[0]);
			info.setToCity(arrTo[1]);
			info.setToArea(arrTo[2]);
			info.setStartTime(startTimeValue);
			// The species and trade-rule tags are parsed as integer ids with Integer.valueOf.
			info.setSpeciesType(Integer.valueOf(speciesTypeId));
			info.setGoodsWeight(Float.valueOf(goodsWeightText));
			info.setTenderPrice(Float.valueOf(tenderPriceText));
			info.setTradeRule(Integer.valueOf(tradeRuleId));
			info.setFromAddress(fromAddressText);
			info.setToAddress(toAddressText);
			// The arrival time is set only when one was chosen; otherwise the field keeps the new
			// object's default.
			if (reqTimeTag != null)
				info.setReqTime(reqTimeTag.toString());
			info.setRemark(remarkText);
			result.setResultObj(info);
		}
		return result;
	}

	/**
	 * Completes the validated waybill with the existing id if there is one, the logged-in user's
	 * id from the application, and the given status. It then serializes the waybill to JSON and
	 * posts it asynchronously to the "submitwaybill" URL. The response goes to a
	 * FindCarSubmitCallback that receives this activity.
	 */
	private void submitWayBill(WayBillInfo info, Integer status) {
		if (!TextUtils.isEmpty(waybillId))
			info.setId(waybillId);
		info.setOwnerUserId(app.getUserInfo().getId());
		info.setStatus(status);
		String values = JsonUtils.objToJson(info);

		requestService = new AsyncRequestService(
				Constants.getHttpUrl("submitwaybill"));
		requestService
				.setAsyncRequestCallBack(new FindCarSubmitCallback(this));
		requestService.execute(values);
	}
}
