/*
 * Lets the user pick a province and then a city from the local region table. Provinces are rows
 * with parent_id "0", and taps on them go to a RegionSelectItemClickListener in "province" mode.
 * showCities reloads the same list with rows whose parent_id is the chosen province and switches
 * the listener to "city" mode. The two tab labels swap between the normaltab and focustab styles
 * at that step.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.adapter.RegionListAdapter;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.db.WhereBuilder;
import com.ats.app.entity.RegionInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.RegionSelectItemClickListener;

public class ATSRegionSel extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private LinearLayout provinceLayout, cityLayout;
	private ImageView arrowImage;

	private TextView provinceTab, cityTab;

	private ListView regionList;

	public List<String> regionNames;
	public List<String> regionIds;

	private RegionListAdapter regionAdapter;

	private DbUtils dbUtils;

	public Intent resultIntent;

	/**
	 * 地区选择列表创建和初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 创建视图
		setContentView(R.layout.ats_region_sel);

		regionNames = new ArrayList<String>();
		regionIds = new ArrayList<String>();

		dbUtils = DbUtils.create(this);

		titleBar = new ViewHolderBar();
		// 获取标题栏按钮(返回)，显示并设置文字
		titleBar.btnLeft = (TextView) findViewById(R.id.btn_top_left);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_top_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("选择城市");

		// 获取省份相关文字
		provinceLayout = (LinearLayout) findViewById(R.id.lay_regionsel_province);
		regionList = (ListView) findViewById(R.id.list_regionsel_region);

		// 城市相关
		cityLayout = (LinearLayout) findViewById(R.id.lay_regionsel_city);
		provinceTab = (TextView) findViewById(R.id.tab_province);
		cityTab = (TextView) findViewById(R.id.tab_city);
		arrowImage = (ImageView) findViewById(R.id.img_tabarrow);

		titleBar.btnLeft.setOnClickListener(this);

		// At the start the province tab uses normaltab and the city tab uses focustab; showCities
		// reverses this.
		provinceTab.setTextAppearance(this, R.style.normaltab);
		cityTab.setTextAppearance(this, R.style.focustab);

		// WhereBuilder compares parent_id with string values: "0" here and provinceId in
		// showCities.
		List<RegionInfo> provinces = dbUtils.queryList(RegionInfo.class, WhereBuilder.b("parent_id", "=", "0"));
		// 绑定适配器
		regionAdapter = new RegionListAdapter(this, provinces);
		regionList.setAdapter(regionAdapter);
		//设置选择省份事件
		regionList.setOnItemClickListener(new RegionSelectItemClickListener(this, "province"));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			// 关闭列表
			this.finish();
			break;
		}
	}

	/**
	 * Static, so it can be called from outside with an instance. A new adapter replaces the list
	 * contents rather than updating the old one.
	 */
	public static void showCities(ATSRegionSel activity, String provinceId) {
		activity.provinceTab.setTextAppearance(activity, R.style.focustab);
		activity.cityTab.setTextAppearance(activity, R.style.normaltab);
		List<RegionInfo> cities = activity.dbUtils.queryList(RegionInfo.class,
				WhereBuilder.b("parent_id", "=", provinceId));
		activity.regionAdapter = new RegionListAdapter(activity, cities);
		activity.regionList.setAdapter(activity.regionAdapter);
		// A fresh "city" listener replaces the province one, so later taps are handled as city
		// choices.
		activity.regionList.setOnItemClickListener(new RegionSelectItemClickListener(activity, "city"));
	}
}
