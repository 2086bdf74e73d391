/*
 * Binds hand-made orders, waybills and offers to the list adapters and checks the row that getView
 * builds. It covers text formatting, which action button each status shows and with which
 * ListItemClick tag, whether the quote button hides on the current user's own items, and whether
 * button clicks reach the registered callback. Rows are built with no parent, and one check passes
 * an old row back in as convertView. The application's user info, set in one test, decides whose
 * items count as one's own.
 */
package com.ats.app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.view.View;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.ListItemClick;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.FishOrderOfferInfo;
import com.ats.app.entity.UserInfo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.view.ItemInfoLayout;

// 列表适配器：条目绑定、操作按钮随状态变化、点击回调
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
	/**
	 * Robolectric supplies the application, and the adapters take it as their context.
	 */
	private final SysApplication app = (SysApplication) RuntimeEnvironment.getApplication();
	/**
	 * Collects, in order, whatever the click callbacks report.
	 */
	private final List<Object> clicked = new ArrayList<Object>();

	/**
	 * The order number is "D" plus the status so that rows can be told apart; the start and end
	 * weights are fixed for the weight-range check.
	 */
	private FishOrderInfo order(int status, float realPrice, String owner) {
		FishOrderInfo o = new FishOrderInfo();
		o.setOrderNo("D" + status);
		o.setStatus(status);
		o.setRealPrice(realPrice);
		o.setStartWeight(500);
		o.setEndWeight(1000);
		o.setOwnerUserId(owner);
		return o;
	}

	/**
	 * Only province and city carry text, and area and address are empty, so the row's origin line
	 * shows just those two.
	 */
	private WayBillInfo waybill(int status, float realPrice, String owner) {
		WayBillInfo w = new WayBillInfo();
		w.setStatus(status);
		w.setRealPrice(realPrice);
		w.setGoodsWeight(2f);
		w.setOwnerUserId(owner);
		w.setOwnerRealNameStatus(1);
		w.setFromProvince("湖北省");
		w.setFromCity("武汉市");
		w.setFromArea("");
		w.setFromAddress("");
		return w;
	}

	/**
	 * The button's R.id.tag must equal the expected action. It is visible unless the action is
	 * NONE, in which case it is GONE. A null text skips the label check, which is how hidden
	 * buttons are checked.
	 */
	private static void assertAction(View row, int id, String text, ListItemClick tag) {
		TextView action = (TextView) row.findViewById(id);
		assertEquals(tag, action.getTag(R.id.tag));
		assertEquals(tag == ListItemClick.NONE ? View.GONE : View.VISIBLE, action.getVisibility());
		if (text != null) assertEquals(text, action.getText().toString());
	}

	@Test
	public void buyOrderRowsBindAndCarryTheActionOfTheirStatus() {
		// Status and price pick the action: status 1 gives edit, status 2 with no real price gives
		// revoke, status 2 with a real price of 5 gives details, and status 4 gives no button.
		DOrderBuyListAdapter a = new DOrderBuyListAdapter(app, Arrays.asList(order(1, 0, "u1"),
				order(2, 0, "u1"), order(2, 5, "u1"), order(4, 0, "u1")));
		View row = a.getView(0, null, null);
		assertEquals("D1", ((ItemInfoLayout) row.findViewById(R.id.order_no_view)).getContent());
		// Shown as the end weight, a dash, then the start weight, each with a g suffix.
		assertEquals("1000g-500g", ((ItemInfoLayout) row.findViewById(R.id.weight_view)).getContent());
		assertAction(row, R.id.action_view, "编辑", ListItemClick.EDIT);
		assertAction(a.getView(1, null, null), R.id.action_view, "撤销", ListItemClick.REWORK);
		assertAction(a.getView(2, null, null), R.id.action_view, "详细", ListItemClick.INFO);
		assertAction(a.getView(3, null, null), R.id.action_view, null, ListItemClick.NONE);
	}

	@Test
	public void waybillGoodsRowsBindAndCarryTheActionOfTheirStatus() {
		// Waybills follow the same mapping, except that the details case is status 3 with a real
		// price of 800.
		WaybillGoodsListAdapter a = new WaybillGoodsListAdapter(app, Arrays.asList(waybill(1, 0, "u1"),
				waybill(2, 0, "u1"), waybill(3, 800, "u1"), waybill(4, 0, "u1")));
		View row = a.getView(0, null, null);
		assertEquals("出发:湖北省武汉市", ((TextView) row.findViewById(R.id.from_info_view)).getText().toString());
		assertEquals("2.0吨", ((ItemInfoLayout) row.findViewById(R.id.goods_weight_layout)).getContent());
		// A zero real price shows the no-quote text; a positive one shows the price with a 元
		// suffix and relabels the field as the deal price.
		assertEquals("暂无报价", ((TextView) row.findViewById(R.id.price_view)).getText().toString());
		assertAction(row, R.id.icon_wallet_tv, "编辑", ListItemClick.EDIT);
		assertAction(a.getView(1, null, null), R.id.icon_wallet_tv, "撤销", ListItemClick.REWORK);
		row = a.getView(2, null, null);
		assertAction(row, R.id.icon_wallet_tv, "详细", ListItemClick.INFO);
		assertEquals("800.0元", ((TextView) row.findViewById(R.id.price_view)).getText().toString());
		assertEquals("成交价：", ((TextView) row.findViewById(R.id.price_label_view)).getText().toString());
		assertAction(a.getView(3, null, null), R.id.icon_wallet_tv, null, ListItemClick.NONE);
	}

	/**
	 * With the logged-in user's id set to "me", rows owned by "me" hide the quote button and the
	 * other user's rows show it, in the deal, sale and logistics adapters alike.
	 */
	@Test
	public void quoteButtonIsHiddenOnOnesOwnOrderAndWaybill() {
		UserInfo me = new UserInfo();
		me.setId("me");
		app.setUserInfo(me);
		DealListAdapter deals = new DealListAdapter(app, Arrays.asList(order(2, 0, "me"), order(2, 0, "other")));
		assertEquals(View.GONE, deals.getView(0, null, null).findViewById(R.id.action_view).getVisibility());
		View row = deals.getView(1, null, null);
		assertEquals(View.VISIBLE, row.findViewById(R.id.action_view).getVisibility());
		assertEquals("暂无报价", ((ItemInfoLayout) row.findViewById(R.id.deal_real_price_view)).getContent());
		// 我是卖家：自己订单那一行复用给别人的订单时，报价按钮重新显示
		DOrderSaleListAdapter sales = new DOrderSaleListAdapter(app, Arrays.asList(order(2, 0, "me"), order(2, 0, "other")));
		row = sales.getView(0, null, null);
		assertEquals(View.GONE, row.findViewById(R.id.action_view).getVisibility());
		// The hidden row from position 0 is reused as convertView for another user's order, so
		// getView must make the button visible again rather than leave it hidden.
		assertEquals(View.VISIBLE, sales.getView(1, row, null).findViewById(R.id.action_view).getVisibility());
		LogisticsListAdapter waybills = new LogisticsListAdapter(app, Arrays.asList(waybill(2, 0, "me"), waybill(2, 0, "other")));
		assertEquals(View.GONE, waybills.getView(0, null, null).findViewById(R.id.tv_quote).getVisibility());
		assertEquals(View.VISIBLE, waybills.getView(1, null, null).findViewById(R.id.tv_quote).getVisibility());
	}

	@Test
	public void actionButtonsReachTheRegisteredCallbackWithTheirItem() {
		FishOrderInfo o = order(1, 0, "u1");
		DOrderBuyListAdapter buy = new DOrderBuyListAdapter(app, Arrays.asList(o));
		// The lambda records both the item and the tag on the clicked button, which shows that the
		// callback receives the row's data and its action.
		buy.setDealListItemClick((info, btn) -> { clicked.add(info); clicked.add(btn.getTag(R.id.tag)); });
		buy.getView(0, null, null).findViewById(R.id.action_view).performClick();
		assertEquals(Arrays.asList(o, ListItemClick.EDIT), clicked);

		clicked.clear();
		WayBillInfo w = waybill(2, 0, "u1");
		WaybillGoodsListAdapter goods = new WaybillGoodsListAdapter(app, Arrays.asList(w));
		goods.setWaybillListItemClick((info, btn) -> { clicked.add(info); clicked.add(btn.getTag(R.id.tag)); });
		goods.getView(0, null, null).findViewById(R.id.icon_wallet_tv).performClick();
		assertEquals(Arrays.asList(w, ListItemClick.REWORK), clicked);

		clicked.clear();
		FishOrderInfo auction = order(2, 0, "u1");
		// The order that the offers belong to gets tradeRule 3 and is passed to the offer adapter
		// together with the offers.
		auction.setTradeRule(3);
		FishOrderOfferInfo offer = new FishOrderOfferInfo();
		offer.setUserName("李四");
		offer.setPrice(12f);
		FishOrderOfferListAdapter offers = new FishOrderOfferListAdapter(app, Arrays.asList(offer), auction);
		offers.setQuoteCallback(clicked::add);
		View row = offers.getView(0, null, null);
		// The bidder's name is masked to its first character plus an asterisk, and the price shows
		// with a ￥ sign and one decimal place.
		assertEquals("李*", ((TextView) row.findViewById(R.id.tv_fromname)).getText().toString());
		assertEquals("￥12.0", ((TextView) row.findViewById(R.id.tv_price_count)).getText().toString());
		row.findViewById(R.id.tv_quote).performClick();
		// assertSame checks that the callback receives the very offer object bound to the row.
		assertSame(offer, clicked.get(0));
	}
}
