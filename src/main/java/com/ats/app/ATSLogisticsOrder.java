/*
 * Shows waybills in a two-tab pager: a WaybillGoodsFragment at index 0 and a WaybillCarFragment at
 * index 1, with tabs labelled from tabTitles in the same order. The launching intent supplies two
 * optional extras. "searchVO" is handed to the car fragment as its search condition, and an
 * "OPTYPE" of "TO_GOODS" opens the pager on index 1. Activity results are passed to whichever
 * fragment is on screen.
 */
package com.ats.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ats.app.adapter.TabPagerAdapter;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.entity.WaybillSearchVO;
import com.ats.app.fragment.WaybillCarFragment;
import com.ats.app.fragment.WaybillGoodsFragment;
import com.ats.app.view.CustomViewPager;
import com.ats.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ATSLogisticsOrder extends FragmentActivity implements
		View.OnClickListener {
	private ViewHolderBar titleBar;
	private String[] tabTitles = { "我是货主", "我是车主" };
	private List<Fragment> fragments;
	private CustomViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private String opType;
	private WaybillSearchVO searchVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_logistics_order);
		searchVO = (WaybillSearchVO) this.getIntent().getSerializableExtra(
				"searchVO");
		WaybillGoodsFragment waybillGoodsFragment = new WaybillGoodsFragment();
		WaybillCarFragment waybillCarFragment = new WaybillCarFragment();
		// searchVO is null when the intent has no "searchVO" extra, and it is passed on unchecked.
		WaybillCarFragment.setSearchCondition(waybillCarFragment, searchVO);
		fragments = new ArrayList<Fragment>();
		fragments.add(waybillGoodsFragment);
		fragments.add(waybillCarFragment);
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(
				getSupportFragmentManager(), fragments, tabTitles);
		viewPager = (CustomViewPager) findViewById(R.id.pager);
		// Scrolling is turned off on the custom pager before its adapter is attached.
		viewPager.setScrollable(false);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager.setAdapter(tabPagerAdapter);
		// The adapter is set first so the tab strip is bound to a pager that already has its pages
		// and titles.
		tabStrip.setViewPager(viewPager);
		opType = this.getIntent().getStringExtra("OPTYPE");
		// A missing or empty OPTYPE, or any value other than "TO_GOODS", leaves the pager on index
		// 0.
		if (!TextUtils.isEmpty(opType)) {
			if ("TO_GOODS".equals(opType)) {
				viewPager.setCurrentItem(1);
			}
		}
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) this.findViewById(R.id.bar_btn_left);
		titleBar.lblTitle = (TextView) this.findViewById(R.id.bar_lbl_title);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("运单管理");
		titleBar.btnLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_btn_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the fragment on the current page gets the result, so a result for a request made
		// from the other page goes to the visible one.
		if (viewPager.getCurrentItem() == 0) {
			fragments.get(0).onActivityResult(requestCode, resultCode, data);
		} else {
			fragments.get(1).onActivityResult(requestCode, resultCode, data);
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
