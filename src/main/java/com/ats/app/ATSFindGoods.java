/*
 * Collects waybill search criteria and opens ATSLogisticsOrder with them. The origin area comes
 * back from ATSAreaSel through onActivityResult, and the shipping date comes from a DialogCommon
 * date dialog; both are held as tags on their layouts. Weight and waybill number are read from the
 * text inputs at search time. At least one of the four criteria is required, and any that are
 * empty are left out of the WaybillSearchVO.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ats.app.common.Constants;
import com.ats.app.common.DialogCommon;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.CheckResult;
import com.ats.app.entity.WaybillSearchVO;

import java.util.List;

/**
 * 我要找货
 * 
 */
public class ATSFindGoods extends Activity implements View.OnClickListener {

	private RelativeLayout fromAreaLayout;// 出发地省市区
	private RelativeLayout dateLayout;// 发货时间
	private EditText waybillNoInput;// 运单号输入框
	private EditText goodsWeightInput;// 货物重量输入框
	private TextView fromAreaView;// 出发地省市区TextView
	private TextView dateView;// 发货时间TextView
	private Button searchButton;// 查找按钮
	private Button resetButton;// 重置按钮

	private ViewHolderBar titleBar;
	private DialogCommon dialog;
	private Intent intent;
	private SysApplication app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_findgoods_window);

		app = (SysApplication) getApplication();
		// 得到titlebar组件，设置标题名称
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.viewholderbar_btnLeft);
		titleBar.lblTitle = (TextView) findViewById(R.id.viewholderbar_lblTitle);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("我要找货");
		// 得到layout组件
		fromAreaLayout = (RelativeLayout) findViewById(R.id.findcar_window_fromAreaLayout);
		dateLayout = (RelativeLayout) findViewById(R.id.findcar_window_startTimeLayout);
		// 得到TextView组件
		fromAreaView = (TextView) findViewById(R.id.findcar_window_fromArea);
		dateView = (TextView) findViewById(R.id.findcar_window_startTime);
		// 得到EditText组件
		goodsWeightInput = (EditText) findViewById(R.id.findcar_window_goodsWeight);
		waybillNoInput = (EditText) findViewById(R.id.findgoods_window_waybillNo);
		// 得到Button组件
		searchButton = (Button) findViewById(R.id.findgoods_window_submit);
		resetButton = (Button) findViewById(R.id.findgoods_window_reset);
		// 给各个组件增加事件
		titleBar.btnLeft.setOnClickListener(this);
		fromAreaLayout.setOnClickListener(this);
		dateLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.viewholderbar_btnLeft:// 关闭
			finish();
			break;
		case R.id.findcar_window_fromAreaLayout:// 跳转到地区选择页面
			intent = new Intent();
			intent.setClass(this, ATSAreaSel.class);
			// Origin selection here uses selType "2", where the find-car form uses "3".
			intent.putExtra("selType", "2");
			startActivityForResult(intent, Constants.RESULT_ADDRESS_FROM);
			break;
		case R.id.findcar_window_startTimeLayout:// 时间选择
			dialog = new DialogCommon(this);
			dialog.setItemLayout(v);
			dialog.setValueView(dateView);
			dialog.setTitle("选择发货时间");
			// A date dialog is used here instead of the time picker that the find-car form uses.
			dialog.showDateDialog();
			break;
		case R.id.findgoods_window_submit:// 查找按钮
			CheckResult result = new CheckResult();
			result.setIsbo(true);
			Object startTimeTag = dateLayout
					.getTag(R.id.viewholder_listitem_linktid);
			Object fromAreaTag = fromAreaLayout
					.getTag(R.id.viewholder_listitem_linkName);
			String goodsWeight = goodsWeightInput.getText().toString();
			String waybillNo = waybillNoInput.getText().toString();
			// The search is refused only when all four criteria are empty; otherwise each filled
			// criterion is copied into the VO. For example, entering just a waybill number yields
			// a VO with only waybillNo set.
			if (fromAreaTag == null && startTimeTag == null&& TextUtils.isEmpty(waybillNo)&& TextUtils.isEmpty(goodsWeight)) {
				result.setIsbo(false);
				result.setResultMsg("填写一项或者多项，即可查找对应的招标中的运单");
			} else {
				result.setIsbo(true);
				WaybillSearchVO vo = new WaybillSearchVO();
				// fromAddress gets the "|"-joined area names, not the ids stored under linkid.
				if (fromAreaTag != null)
					vo.setFromAddress(fromAreaTag.toString());
				if (startTimeTag != null)
					vo.setStartTime(startTimeTag.toString());
				if (!TextUtils.isEmpty(goodsWeight))
					vo.setGoodsWeight(goodsWeight);
				if (!TextUtils.isEmpty(waybillNo))
					vo.setWaybillNo(waybillNo);
				result.setResultObj(vo);
			}
			if (result.getIsbo()) {
				WaybillSearchVO vo = (WaybillSearchVO) result.getResultObj();
				intent = new Intent();
				intent.setClass(this, ATSLogisticsOrder.class);
				intent.putExtra("searchVO", vo);
				// The list screen receives the VO together with OPTYPE "TO_GOODS".
				intent.putExtra("OPTYPE", "TO_GOODS");
				startActivity(intent);
			} else {
				Toast.makeText(this, result.getResultMsg(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Reset does not clear the fields. It closes this screen and switches the tab group held
		// by the application to the home tab.
		case R.id.findgoods_window_reset:// 重置按钮
			finish();
			app.getRadioGroup().check(R.id.tab_rb_home);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		List<String> id, name;
		// Only resultCode 2 for the origin request is applied. Names are displayed space-joined
		// and tagged "|"-joined, and the ids are tagged under linkid.
		if (requestCode == Constants.RESULT_ADDRESS_FROM && resultCode == 2) {
			id = (List<String>) data.getSerializableExtra("idArray");
			name = (List<String>) data.getSerializableExtra("nameArray");
			fromAreaView.setText(TextUtils.join(" ", name));
			fromAreaLayout.setTag(R.id.viewholder_listitem_linkid, TextUtils.join("|", id));
			fromAreaLayout.setTag(R.id.viewholder_listitem_linkName,
					TextUtils.join("|", name));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
