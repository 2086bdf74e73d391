/*
 * Collects sell-fish search criteria (size range, species, origin) and opens ATSDealOrder with
 * them under the "TO_SALE" operation. Species is picked through InfoDialogUtils, and origin comes
 * back from ATSAreaSel through onActivityResult, which stores the chosen names and ids as view
 * tags. buildSearchVO then reads those tags together with the two size fields when the sell button
 * is pressed.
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

import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.OrderSearchVO;
import com.ats.app.utils.InfoDialogUtils;

import java.util.List;

public class ATSSellFish extends Activity implements View.OnClickListener {

	private ViewHolderBar titleBar;
	private SysApplication app;

	private EditText minSpecEdit, maxSpecEdit;
	private TextView speciesTypeText, madeInText;
	private RelativeLayout speciesTypeLayout, madeInLayout;

	private Button sellButton, homeButton;

	/**
	 * Reused for each screen launched from onClick; it only holds the most recent Intent.
	 */
	private Intent intent;

	/**
	 * 一键卖鱼界面的创建和初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建视图
		setContentView(R.layout.ats_sellfish);

		app = (SysApplication) getApplication();

		titleBar = new ViewHolderBar();
		// 获取标题栏按钮(返回)，显示并设置文字
		titleBar.btnLeft = (TextView) findViewById(R.id.btn_top_left);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_top_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("一键卖鱼");

		// 获取鱼规格选项
		minSpecEdit = (EditText) findViewById(R.id.et_min_fishspec);
		maxSpecEdit = (EditText) findViewById(R.id.et_max_fishspec);

		// 获取品种、产地文字
		speciesTypeText = (TextView) findViewById(R.id.tv_addpond_phzl);
		madeInText = (TextView) findViewById(R.id.tv_search_order_location);

		// 获取品种和产地选项
		speciesTypeLayout = (RelativeLayout) findViewById(R.id.lay_addpond_phzl);
		madeInLayout = (RelativeLayout) findViewById(R.id.lay_search_order_location);

		// 获取卖鱼和返回首页按钮
		sellButton = (Button) findViewById(R.id.btn_sellfish);
		homeButton = (Button) findViewById(R.id.btn_fish_home);

		sellButton.setOnClickListener(this);
		homeButton.setOnClickListener(this);
		speciesTypeLayout.setOnClickListener(this);
		madeInLayout.setOnClickListener(this);

		// 为返回按钮设置监听
		titleBar.btnLeft.setOnClickListener(this);
	}

	/**
	 * 动态视图点击事件监听(Click listener)
	 * 
	 * @param v
	 *            点击视图
	 */
	@Override
	public void onClick(View v) {
		OrderSearchVO searchVO;
		switch (v.getId()) {
		// 点击返回按钮
		case R.id.btn_top_left:
			this.finish();
			break;
		// 点击一键卖鱼
		case R.id.btn_sellfish:
			searchVO = buildSearchVO();
			// 规格上限与下限须同时输入或同时为空
			if (TextUtils.isEmpty(searchVO.getStandardBegion()) == TextUtils.isEmpty(searchVO.getStandardEnd())) {
				intent = new Intent();
				intent.setClass(this, ATSDealOrder.class);
				intent.putExtra("OPTYPE", "TO_SALE");
				// The extra gets a fresh object built from the same views, so it carries the
				// values that were just checked.
				intent.putExtra("orderSearchVO", buildSearchVO());
				startActivity(intent);
			} else {
				Toast.makeText(this, "规格上限与下限必须同时输入", Toast.LENGTH_SHORT).show();
			}
			break;
		// 点击返回首页
		case R.id.btn_fish_home:
			// 关闭当前页面
			this.finish();
			// 设置返回首页选中
			app.getRadioGroup().check(R.id.tab_rb_home);
			break;
		// 点击品种选项
		case R.id.lay_addpond_phzl:
			InfoDialogUtils.openInfoDialog(this, "品种", "speciesType", v, speciesTypeText);
			break;
		// 点击产地选项图标
		case R.id.lay_search_order_location:
			intent = new Intent();
			intent.setClass(this, ATSAreaSel.class);
			intent.putExtra("selType", "2");
			// Request code 2 must match the check in onActivityResult.
			startActivityForResult(intent, 2);
			break;
		}
	}

	private OrderSearchVO buildSearchVO() {
		OrderSearchVO searchVO = new OrderSearchVO();
		// 获取产地文字和品种文字
		Object madeIntag = madeInLayout.getTag(R.id.tag_text);
		// Species comes from whatever was stored under R.id.tag on its layout; if nothing was set,
		// the species stays unset on the VO.
		Object speciesTypetag = speciesTypeLayout.getTag(R.id.tag);
		// 获取规格
		String minSpec = minSpecEdit.getText().toString();
		String maxSpec = maxSpecEdit.getText().toString();
		if (madeIntag != null) {
			searchVO.setMadeIn(madeIntag.toString());
		}
		if (speciesTypetag != null) {
			searchVO.setSpeciesType(speciesTypetag.toString());
		}
		// Size fields are copied as raw text, so an empty field becomes an empty string rather
		// than null.
		searchVO.setStandardBegion(minSpec);
		searchVO.setStandardEnd(maxSpec);

		return searchVO;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 is handled, so a cancelled selection leaves the earlier origin in
		// place.
		if (requestCode == 2 && resultCode == 2) {
			@SuppressWarnings("unchecked")
			List<String> areaIds = (List<String>) data.getSerializableExtra("idArray");

			@SuppressWarnings("unchecked")
			List<String> areaNames = (List<String>) data.getSerializableExtra("nameArray");

			// For names ["A","B"], the label shows "A B" and tag_text becomes "A|B", while the ids
			// are joined the same way with "|" under R.id.tag.
			madeInText.setText(TextUtils.join(" ", areaNames));
			madeInLayout.setTag(R.id.tag, TextUtils.join("|", areaIds));
			madeInLayout.setTag(R.id.tag_text, TextUtils.join("|", areaNames));
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
