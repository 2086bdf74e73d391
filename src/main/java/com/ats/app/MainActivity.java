/*
 * Builds the main tab screen from four tabs, each hosting its own activity launched by intent,
 * added to the TabHost in a fixed order. A RadioGroup checked-change listener is attached for
 * switching among them. The TabHost and RadioGroup are then stored on the SysApplication instance,
 * so they are reachable wherever the application object is.
 */
package com.ats.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.ats.app.common.SysApplication;

import unnamed.TabCheckListener;

/**
 * 主界面：首页、交易、物流、个人四个标签，由底部单选按钮切换
 */
public class MainActivity extends TabActivity {
	private TabHost tabHost;
	private RadioGroup radioGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tabHost = getTabHost();
		// The tag strings home, deal, logistics and personal identify the tabs, and the order of
		// these addTab calls gives them indexes 0 to 3.
		tabHost.addTab(tabHost.newTabSpec("home").setIndicator("home")
				.setContent(new Intent(this, ATSHome.class)));
		tabHost.addTab(tabHost.newTabSpec("deal").setIndicator("deal")
				.setContent(new Intent(this, ATSDeal.class)));
		tabHost.addTab(tabHost.newTabSpec("logistics").setIndicator("logistics")
				.setContent(new Intent(this, ATSLogistics.class)));
		tabHost.addTab(tabHost.newTabSpec("personal").setIndicator("personal")
				.setContent(new Intent(this, ATSPersonal.class)));

		radioGroup = (RadioGroup) findViewById(R.id.main_tab_group);
		radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));

		SysApplication app = (SysApplication) getApplication();
		app.setTabHost(tabHost);
		app.setRadioGroup(radioGroup);
	}

	public static TabHost peekTabHost(MainActivity context) {
		return context.tabHost;
	}
}
