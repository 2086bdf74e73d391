/*
 * Shows order management as two tabs, buyer orders first and seller orders second, inside a
 * CustomViewPager labelled by a PagerSlidingTabStrip. onCreate reads an OrderSearchVO from the
 * starting intent and hands it only to the seller fragment. It then picks the starting tab from
 * the "OPTYPE" extra. Activity results are forwarded to whichever fragment is showing, so the
 * order of the fragments list must match the tab indexes.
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
import com.ats.app.entity.OrderSearchVO;
import com.ats.app.fragment.FishOrderBuyFragment;
import com.ats.app.fragment.FishOrderSaleFragment;
import com.ats.app.view.CustomViewPager;
import com.ats.app.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理页面
 */
public class ATSDealOrder extends FragmentActivity implements View.OnClickListener{

	private ViewHolderBar titleBar;//标题栏
	private CustomViewPager viewPager;//可控的滑动区域
	private PagerSlidingTabStrip tabStrip;//选项卡
	private List<Fragment> fragments;//已有几个片段
	private String opType;//操作类型
	private OrderSearchVO searchCondition;//筛选条件
	
	//订单管理切卡，有两个订单，一个为采购订单，一个为销售订单
	private String[] tabTitles=new String[]{"我是买家","我是卖家"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ats_deal_order);
		searchCondition=(OrderSearchVO)getIntent().getSerializableExtra("orderSearchVO");
		//分别初始化两个片段
		FishOrderBuyFragment buyFragment=new FishOrderBuyFragment();
		FishOrderSaleFragment saleFragment=new FishOrderSaleFragment();
		// If the intent has no "orderSearchVO" extra, this passes null; the buyer fragment never
		// receives a condition.
		FishOrderSaleFragment.setSearchCondition(saleFragment, searchCondition);
		fragments=new ArrayList<Fragment>();
		fragments.add(buyFragment);
		fragments.add(saleFragment);
		TabPagerAdapter adapter=new TabPagerAdapter(this.getSupportFragmentManager(),fragments,tabTitles);
		viewPager=(CustomViewPager) findViewById(R.id.viewPager);
		// Scrolling is switched off on the pager through setScrollable(false).
		viewPager.setScrollable(false);
		tabStrip=(PagerSlidingTabStrip) findViewById(R.id.tabStrip);
		viewPager.setAdapter(adapter);
		// The adapter is set on the pager before the strip is attached, so the strip has both
		// pages to label.
		tabStrip.setViewPager(viewPager);
		//上个页面跳进来的操作类型
		opType=getIntent().getStringExtra("OPTYPE");
		// Only the exact value "TO_SALE" opens index 1, the seller tab. A missing or different
		// value leaves the pager on index 0, the buyer tab.
		if(!TextUtils.isEmpty(opType)&&"TO_SALE".equals(opType)){
			//如果是到销售的话，切到第二卡，销售订单管理
			viewPager.setCurrentItem(1);
		}
		//标题栏初始化
		titleBar=new ViewHolderBar();
		titleBar.btnLeft=(TextView) findViewById(R.id.lblLeft);
		titleBar.lblTitle=(TextView) findViewById(R.id.lblTitle);
		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("订单管理");
		//绑定事件
		titleBar.btnLeft.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.lblLeft://左关闭按钮
				finish();
				break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The pager index maps straight into fragments: 0 gives the buy fragment and 1 the sale
		// fragment. Only the fragment showing when the result arrives receives it.
		Fragment currentFragment=fragments.get(viewPager.getCurrentItem());
		currentFragment.onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
