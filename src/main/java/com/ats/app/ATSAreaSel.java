/*
 * Lets the user pick a place by drilling down one list from provinces to cities and, when asked,
 * to areas, using rows read from the local database. onCreate fills the single ListView with every
 * province. The static showCities and showAreas each swap in a new adapter and a new
 * AreaSelItemClickListener tagged with the level, so one list and one row of header tabs serve
 * every level. The tab styled as selected always matches the level currently listed.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.adapter.AreaListAdapter;
import com.ats.app.adapter.CityListAdapter;
import com.ats.app.adapter.ProvinceListAdapter;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.db.WhereBuilder;
import com.ats.app.entity.AreaInfo;
import com.ats.app.entity.CityInfo;
import com.ats.app.entity.ProvinceInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AreaSelItemClickListener;

public class ATSAreaSel extends Activity implements View.OnClickListener{

	/**
	 * Created empty in onCreate; nothing in this class adds to them or reads them.
	 */
	public List<String> areaIds; 
	public List<String> areaNames;
	public Intent intent;
	private ViewHolderBar titleBar;
	private ListView listView;
	private TextView provinceTab, cityTab, areaTab;
	private LinearLayout headerLayout, provinceTabLayout;
	private ImageView provinceArrow, areaArrow;
	private ProvinceListAdapter provinceAdapter;
	private CityListAdapter cityAdapter;
	private AreaListAdapter areaAdapter;
	private DbUtils dbUtils;
	private String selType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_sel);

		areaIds = new ArrayList<String>();
		areaNames = new ArrayList<String>();
		dbUtils = DbUtils.create(this);
		selType = getIntent().getStringExtra("selType");
		// A missing or empty extra becomes "2". Only "3" shows the area tab and arrow; "2" and any
		// other value hide them, so only "3" exposes the third level.
		if (TextUtils.isEmpty(selType)) {
			selType = "2";
		}
		
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView)findViewById(R.id.title_btn_left);
		titleBar.lblTitle = (TextView)findViewById(R.id.title_label);
		
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("选择城市");
		
		headerLayout = (LinearLayout)findViewById(R.id.area_sel_header);
		listView = (ListView)findViewById(R.id.area_sel_listview);
		provinceTabLayout = (LinearLayout)findViewById(R.id.area_sel_tab_province);
		provinceTab = (TextView)findViewById(R.id.area_sel_province);
		cityTab = (TextView)findViewById(R.id.area_sel_city);
		areaTab = (TextView)findViewById(R.id.area_sel_area);
		provinceArrow = (ImageView)findViewById(R.id.area_sel_province_arrow);
		areaArrow = (ImageView)findViewById(R.id.area_sel_area_arrow);
		
		titleBar.btnLeft.setOnClickListener(this);
		
		if (selType.equals("2")) {
			areaArrow.setVisibility(View.GONE);
			areaTab.setVisibility(View.GONE);
		} else if (selType.equals("3")) {
			areaArrow.setVisibility(View.VISIBLE);
			areaTab.setVisibility(View.VISIBLE);
		} else {
			areaArrow.setVisibility(View.GONE);
			areaTab.setVisibility(View.GONE);
		}

		// Province is the starting level, so its tab starts with the selected style.
		provinceTab.setTextAppearance(this, R.style.areaSelHeaderTab_Selected);
		cityTab.setTextAppearance(this, R.style.areaSelHeaderTab);
		areaTab.setTextAppearance(this, R.style.areaSelHeaderTab);
		
		// Provinces are loaded unfiltered, since the top level has no parent code.
		List<ProvinceInfo> provinces = dbUtils.queryAll(ProvinceInfo.class);
		
		provinceAdapter = new ProvinceListAdapter(this, provinces);
		
		listView.setAdapter(provinceAdapter);
		// The string given to the listener names the level now listed; showCities and showAreas
		// replace the listener with "city" and "area".
		listView.setOnItemClickListener(new AreaSelItemClickListener(this, "province"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		}
	};

	/**
	 * Static and taking the activity, so outside code can reach the private views and adapters.
	 * Lists only cities whose pcode equals the given code, and moves the selected style to the
	 * city tab.
	 */
	public static void showCities(ATSAreaSel context, String pCode) {
		context.provinceTab.setTextAppearance(context, R.style.areaSelHeaderTab);
		context.cityTab.setTextAppearance(context, R.style.areaSelHeaderTab_Selected);
		context.areaTab.setTextAppearance(context, R.style.areaSelHeaderTab);
		
		List<CityInfo> cities = context.dbUtils.queryList(CityInfo.class, 
				WhereBuilder.b("pcode", "=", pCode));
		
		context.cityAdapter = new CityListAdapter(context, cities);
		
		context.listView.setAdapter(context.cityAdapter);
		context.listView.setOnItemClickListener(new AreaSelItemClickListener(context, "city"));
	}
	

	/**
	 * Works like showCities one level down: areas are filtered on their own pcode column and the
	 * area tab becomes the selected one.
	 */
	public static void showAreas(ATSAreaSel context, String pCode) {
		context.provinceTab.setTextAppearance(context, R.style.areaSelHeaderTab);
		context.cityTab.setTextAppearance(context, R.style.areaSelHeaderTab);
		context.areaTab.setTextAppearance(context, R.style.areaSelHeaderTab_Selected);

		List<AreaInfo> areas = context.dbUtils.queryList(AreaInfo.class, 
				WhereBuilder.b("pcode", "=", pCode));
		
		context.areaAdapter = new AreaListAdapter(context, areas);
		
		context.listView.setAdapter(context.areaAdapter);
		context.listView.setOnItemClickListener(new AreaSelItemClickListener(context, "area"));
	}

	/**
	 * Returns the value settled in onCreate, so after onCreate it is never null or empty.
	 */
	public static String getSelType(ATSAreaSel context) {
		return context.selType;
	}
}
