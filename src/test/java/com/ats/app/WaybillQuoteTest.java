/*
 * Covers the logistics tab from both sides. A carrier browses and searches the waybill market,
 * quotes with a selected car, and quotes again from the car-owner tab. A shipper views the quotes
 * on a waybill and closes the deal, and the find-goods form is tested as well. Setup creates two
 * users and one car for the carrier through the API, and waybills and offers are created the same
 * way, so each test starts from known server data. Screens a test opens itself are built with
 * startNext from the intent the app fired. Results are returned with receiveResult, using a
 * request intent kept from peekNextStartedActivity. Lists are read only after until() sees them
 * visible, since they load in the background.
 */
package com.ats.app;

import static com.ats.app.WaybillTest.submitWaybill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.common.VerCode;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.view.ItemInfoLayout;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 物流：运单市场与搜索、报价（选车）、我是车主、查看报价并成交、我要找货 */
public class WaybillQuoteTest extends ServerTest {
	/**
	 * User ids returned by addUser. owner posts waybills, and carrier holds the only car created
	 * in setup.
	 */
	private String owner, carrier;
	/**
	 * The intent that opened ATSLOrderInfo, stored by detail() so a test can return the detail
	 * screen's result to the list.
	 */
	private Intent request;

	@Before
	public void users() throws Exception {
		owner = server.addUser("13800000001", "123456", "张三");
		carrier = server.addUser("13800000002", "123456", "李四");
		// Gives the carrier a single car with plate 鄂A12345 and a 10-ton load; later screens
		// display both values.
		call("saveorupdatecar", "appUserId", carrier, "carNo", "鄂A12345", "loadTons", 10, "carName", "李四",
				"carPhone", "13800000002", "carAddress", "湖北省 武汉市");
	}

	private String carId() throws Exception {
		// Takes the first car returned by querycar, which is the only one setup created.
		return new JSONArray(call("querycar", "appUserId", carrier).getData()).getJSONObject(0).getString("id");
	}

	/** 物流页签的运单列表 */
	private ListView logisticsTab() throws InterruptedException {
		// A fresh MainActivity switched to the logistics tab. Its list becomes visible once the
		// first load ends.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_logistics);
		ListView list = (ListView) main.getCurrentActivity().findViewById(R.id.listview);
		until(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	/** 报价对话框：填价格与验证码后发送 */
	private static void send(Dialog d, String price) {
		((TextView) d.findViewById(R.id.price)).setText(price);
		((TextView) d.findViewById(R.id.verCode)).setText(VerCode.getInstance().getCode());
		d.findViewById(R.id.sendBtn).performClick();
	}

	@Test
	public void browseAndSearchWaybillMarket() throws Exception {
		// Two open waybills: one from submitWaybill, whose weight shows as 10.0吨, and one of 30
		// tons starting 2030-06-01.
		submitWaybill(this, owner, 2, 1);
		call("submitwaybill", "ownerUserId", owner, "status", 2, "speciesType", 2, "tradeRule", 1,
				"goodsWeight", 30, "tenderPrice", 900, "startTime", "2030-06-01 10:00", "fromProvince", "湖南省");
		login("13800000002", "123456");
		ListView list = logisticsTab();
		assertEquals(2, rows(list));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_quote).getVisibility());
		Activity logistics = (Activity) list.getContext();
		logistics.findViewById(R.id.bar_btn_right).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		search.findViewById(R.id.searchBtn).performClick();
		// A search with every field empty is refused with this toast.
		assertEquals("填写一项或者多项，即可查找对应的招标中的运单", ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.goodsWeight)).setText("20");
		search.findViewById(R.id.searchBtn).performClick();
		// Weight 20 leaves only the 10-ton waybill; the test waits for the reload to show exactly
		// one row.
		until(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1);
		assertEquals("10.0吨", ((ItemInfoLayout) row(list, 0).findViewById(R.id.goods_weight)).getContent());
		logistics.findViewById(R.id.bar_btn_right).performClick();
		Dialog byDate = ShadowDialog.getLatestDialog();
		// Month 5 is June, because the month is zero-based. The date is therefore 2030-06-01,
		// which matches only the 30-ton waybill.
		pickDate(byDate.findViewById(R.id.dateRow), 2030, 5, 1);
		byDate.findViewById(R.id.searchBtn).performClick();
		until(() -> !byDate.isShowing() && list.getVisibility() == View.VISIBLE);
		assertEquals(1, rows(list));
		assertEquals("30.0吨", ((ItemInfoLayout) row(list, 0).findViewById(R.id.goods_weight)).getContent());
		refreshWhileServerIsDown(list);
	}

	@Test
	public void quoteOnWaybillWithMyCarThenQuoteAgainAsCarOwner() throws Exception {
		WayBillInfo w = submitWaybill(this, owner, 2, 1);
		login("13800000002", "123456");
		ListView list = logisticsTab();
		Activity logistics = (Activity) list.getContext();
		row(list, 0).findViewById(R.id.tv_quote).performClick();
		Dialog quote = ShadowDialog.getLatestDialog();
		// The hint shows the waybill's tender price, 800.0, as the ceiling for a bid.
		assertEquals("请低于800.0元出价", ((TextView) quote.findViewById(R.id.price)).getHint().toString());
		send(quote, "700");
		// Without a car the quote is refused before the price is checked.
		assertEquals("请选择车辆信息", ShadowToast.getTextOfLatestToast());
		quote.findViewById(R.id.carRow).performClick();
		// Peeked rather than consumed, so startNext below can still take it and the same intent
		// can carry the result back.
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		ATSCarSel sel = startNext(ATSCarSel.class);
		ListView cars = (ListView) sel.findViewById(R.id.lvData);
		until(() -> cars.getVisibility() == View.VISIBLE);
		cars.performItemClick(null, 0, 0);
		// The result goes to the logistics activity, which owns the quote dialog, and fills the
		// dialog's plate field.
		shadowOf(logistics).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
		assertEquals("鄂A12345", ((TextView) quote.findViewById(R.id.carNo)).getText().toString());
		// A lone "." is rejected as a price.
		send(quote, ".");
		assertEquals("请输入正确的报价", ShadowToast.getTextOfLatestToast());
		send(quote, "700");
		until(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(quote.isShowing());
		until(() -> list.getVisibility() == View.VISIBLE);
		// After the successful quote the market list reloads and shows 700 as the lowest offer.
		assertEquals("700.0元", ((TextView) row(list, 0).findViewById(R.id.tv_lowest)).getText().toString());

		// 我是车主：列出报过价的运单和我的报价，可以用原来的车再次报价
		ListView mine = WaybillTest.logisticsOrder(1);
		// Tab 1 of the order screen lists the waybills this carrier quoted on, each with the
		// carrier's own price.
		assertEquals("700.0元", ((TextView) row(mine, 0).findViewById(R.id.tv_myprice)).getText().toString());
		row(mine, 0).findViewById(R.id.tv_lookprice).performClick();
		Dialog again = ShadowDialog.getLatestDialog();
		// The requote dialog comes prefilled with the car used before.
		assertEquals("鄂A12345", ((TextView) again.findViewById(R.id.carNo)).getText().toString());
		send(again, "650");
		until(() -> !again.isShowing());
		until(() -> mine.getVisibility() == View.VISIBLE);
		assertEquals("650.0元", ((TextView) row(mine, 0).findViewById(R.id.tv_myprice)).getText().toString());
		// The item is read at getHeaderViewsCount() because adapter positions include headers; it
		// must be the waybill quoted on.
		assertEquals(w.getId(), ((WayBillInfo) mine.getAdapter().getItem(mine.getHeaderViewsCount())).getId());
		refreshWhileServerIsDown(mine);
	}
	@Test
	public void carSelectionWithoutCarsSaysSo() throws Exception {
		// The waybill is posted by the carrier, and the owner, who has no car, quotes on it.
		submitWaybill(this, carrier, 2, 1);
		login("13800000001", "123456");
		row(logisticsTab(), 0).findViewById(R.id.tv_quote).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.carRow).performClick();
		ATSCarSel sel = startNext(ATSCarSel.class);
		until(() -> sel.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
		assertEquals("暂无车辆信息，请在首页添加信息", ShadowToast.getTextOfLatestToast());
	}

	/** 货主在运单管理点「详细」打开 ATSLOrderInfo，等报价列表出来 */
	private ATSLOrderInfo detail(ListView goods) throws InterruptedException {
		TextView action = (TextView) row(goods, 0).findViewById(R.id.icon_wallet_tv);
		// The row action must read "详细" before it is clicked, which marks this as the shipper's
		// view.
		assertEquals("详细", action.getText().toString());
		action.performClick();
		request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		ATSLOrderInfo info = startNext(ATSLOrderInfo.class);
		ListView offers = (ListView) info.findViewById(R.id.lstQuote);
		until(() -> offers.getVisibility() == View.VISIBLE);
		return info;
	}

	private void confirm() {
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		// Only the deal confirmation is accepted here; any other latest dialog fails the
		// assertion.
		assertEquals("确定成交", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void viewWaybillQuotesAndCloseTheDeal() throws Exception {
		WayBillInfo w = submitWaybill(this, owner, 2, 1);
		// The offer is made through the API so the shipper's detail list has one quote to show.
		call("offerwaybill", "wayBillId", w.getId(), "offerUserId", carrier, "price", "700", "appUserCarId", carId());
		login("13800000001", "123456");
		ListView goods = WaybillTest.logisticsOrder(0);
		ATSLOrderInfo info = detail(goods);
		View offer = row((ListView) info.findViewById(R.id.lstQuote), 0);
		assertEquals("车牌号：鄂A12345", ((TextView) offer.findViewById(R.id.avaliable_time_tv)).getText().toString());
		assertEquals("核载10.0吨", ((TextView) offer.findViewById(R.id.trade_count_tv)).getText().toString());
		// Closes the deal on the single listed quote once the dialog is accepted.
		info.findViewById(R.id.btnConfirm).performClick();
		confirm();
		until(() -> info.isFinishing());
		assertEquals("成交成功", ShadowToast.getTextOfLatestToast());
		// Only the detail screen's result code is passed back, with null data, and the goods list
		// then reloads.
		shadowOf((Activity) goods.getContext()).receiveResult(request, shadowOf(info).getResultCode(), null);
		until(() -> goods.getVisibility() == View.VISIBLE);
		// The waybill now shows as closed with the accepted price of 700.
		assertEquals("[已成交]", ((TextView) row(goods, 0).findViewById(R.id.status_view)).getText().toString());
		assertEquals("700.0元", ((TextView) row(goods, 0).findViewById(R.id.price_view)).getText().toString());
		// Opens the detail screen again to check that a failed refresh of its quote list still
		// ends.
		refreshWhileServerIsDown((ListView) detail(goods).findViewById(R.id.lstQuote));
	}

	@Test
	public void ownerPicksTheQuoteWhenTheRuleSaysSo() throws Exception {
		String other = server.addUser("13800000003", "123456", "王五");
		call("saveorupdatecar", "appUserId", other, "carNo", "鄂B54321", "loadTons", 20);
		String otherCar = new JSONArray(call("querycar", "appUserId", other).getData()).getJSONObject(0).getString("id");
		// The same waybill helper, but with last argument 3 instead of 1. With it the detail
		// screen hides the confirm button and the owner picks an offer per row.
		WayBillInfo w = submitWaybill(this, owner, 2, 3);
		call("offerwaybill", "wayBillId", w.getId(), "offerUserId", carrier, "price", "700", "appUserCarId", carId());
		call("offerwaybill", "wayBillId", w.getId(), "offerUserId", other, "price", "650", "appUserCarId", otherCar);
		login("13800000001", "123456");
		ATSLOrderInfo info = detail(WaybillTest.logisticsOrder(0));
		assertEquals(View.GONE, info.findViewById(R.id.btnConfirm).getVisibility());
		// Row 1 holds the first offer, 700, which was made before the 650 one.
		View older = row((ListView) info.findViewById(R.id.lstQuote), 1);
		assertEquals("700.0元", ((TextView) older.findViewById(R.id.name_view)).getText().toString());
		// This row's button picks its offer. After confirming, the waybill must close at 700 even
		// though 650 was lower.
		older.findViewById(R.id.btn_user_address_del).performClick();
		confirm();
		until(() -> info.isFinishing());
		WayBillInfo closed = WaybillTest.waybills(this, "1", owner).getDatas().get(0);
		// Status 3 and a real price of 700 are read from the owner's waybill list through the API.
		assertEquals(3, closed.getStatus().intValue());
		assertEquals(700f, closed.getRealPrice().floatValue(), 0);
	}

	@Test
	public void findGoodsOpensTheCarOwnerTab() throws Exception {
		WayBillInfo w = submitWaybill(this, owner, 2, 1);
		call("submitwaybill", "ownerUserId", owner, "status", 2, "speciesType", 2, "tradeRule", 1,
				"goodsWeight", 30, "tenderPrice", 900, "startTime", "2030-05-10 10:00", "fromProvince", "湖南省");
		String car = carId();
		// The carrier quotes on both waybills, so both belong under the car-owner tab before any
		// filtering.
		for (WayBillInfo each : WaybillTest.waybills(this, "1", owner).getDatas()) {
			call("offerwaybill", "wayBillId", each.getId(), "offerUserId", carrier, "price", "700", "appUserCarId", car);
		}
		login("13800000002", "123456");
		// Built before the find screen so its tab group can be checked after the reset.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ATSFindGoods find = Robolectric.buildActivity(ATSFindGoods.class).setup().get();
		find.findViewById(R.id.findgoods_window_submit).performClick();
		assertEquals("填写一项或者多项，即可查找对应的招标中的运单", ShadowToast.getTextOfLatestToast());
		type(find, R.id.findcar_window_goodsWeight, "20");
		// Month 4 is May because the month is zero-based, so the date is 2030-05-10.
		pickDate(find.findViewById(R.id.findcar_window_startTimeLayout), 2030, 4, 10);
		find.findViewById(R.id.findgoods_window_submit).performClick();
		ATSLogisticsOrder order = startNext(ATSLogisticsOrder.class);
		// Submitting opens the order screen on page 1, the car-owner tab.
		assertEquals(1, ((ViewPager) order.findViewById(R.id.pager)).getCurrentItem());
		ListView mine = (ListView) order.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":1").getView().findViewById(R.id.waybill_list_view);
		until(() -> mine.getVisibility() == View.VISIBLE);
		// Only one of the two quoted waybills passes the filter, and it must be w.
		assertEquals(1, rows(mine));
		assertEquals(w.getWaybillNo(), ((ItemInfoLayout) row(mine, 0).findViewById(R.id.waybill_no)).getContent());
		find.findViewById(R.id.findgoods_window_reset).performClick();
		// Reset closes the find screen and switches the main screen back to the home tab.
		assertTrue(find.isFinishing());
		assertEquals(R.id.tab_rb_home, ((RadioGroup) main.findViewById(R.id.main_tab_group)).getCheckedRadioButtonId());
	}
}
