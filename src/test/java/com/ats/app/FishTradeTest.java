/*
 * Robolectric tests for fish trading: publishing a buy order, the form's validation, managing
 * one's own orders, browsing and searching the market, quoting with a verification code, closing a
 * deal by rule or by choice, and selling fish into the seller tab. Orders and offers are seeded
 * with call. The helpers below reach the pager pages, read item layouts and fill the quote dialog,
 * and until waits for each asynchronous reply before checking.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.common.Constants;
import com.ats.app.common.VerCode;
import com.ats.app.view.ItemInfoLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// 鱼交易：一键买鱼、订单管理、交易市场与搜索、报价、成交、一键卖鱼
public class FishTradeTest extends ServerTest {

	private static void idle() {
		// Runs everything queued on the main looper, so clicks and tab switches take effect before
		// views are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 一键买鱼的产地：打开 ATSRegionSel，点省、点市，把结果交回买鱼页 */
	private static void pickRegion(Activity buy, int province, int city) {
		// Province and city are row positions in the region picker; performItemClick also passes
		// the position as the id.
		buy.findViewById(R.id.buy_fish_region_layout).performClick();
		Intent request = Screens.next();
		ATSRegionSel sel = Robolectric.buildActivity(ATSRegionSel.class, request).setup().get();
		ListView list = (ListView) sel.findViewById(R.id.list_regionsel_region);
		list.performItemClick(null, province, province);
		list.performItemClick(null, city, city);
		// The region picker closes after the city tap, and its result is delivered to the buy
		// screen by hand.
		assertTrue(sel.isFinishing());
		shadowOf(buy).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
	}

	/** 从首页点菜单项，启动它打开的页面 */
	private static <T extends Activity> T fromHome(int button, Class<T> screen) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Idling lets the home tab's content exist before the menu button is looked up.
		idle();
		main.getCurrentActivity().findViewById(button).performClick();
		return startNext(screen);
	}

	/** 订单管理第 page 页（0 我是买家，1 我是卖家）的列表 */
	private static ListView pageList(ATSDealOrder d, int page) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// tag finds the page fragment whose list is returned.
		Fragment f = d.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
		return (ListView) f.getView().findViewById(R.id.custom_listview);
	}

	private static String item(View row, int id) {
		return ((ItemInfoLayout) row.findViewById(id)).getContent();
	}

	/** 替代服务器上存一张求购单：状态 1 保存、2 提交 */
	private void order(String owner, int status, int species, float price, int tradeRule, int lo, int hi) throws Exception {
		// hi goes to startWeight and lo to endWeight, matching the buy form, which accepts start
		// 1000 with end 500. Every seeded order has quantity 2 and origin 湖北省 武汉市.
		call("submitorder", "ownerUserId", owner, "status", status, "speciesType", species, "tradeRule", tradeRule,
				"tenderPrice", price, "purQuantity", 2, "startWeight", hi, "endWeight", lo, "province", "湖北省", "city", "武汉市");
	}

	/** 交易 tab 的列表，等它读完 */
	private static ATSDeal dealTab() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_deal);
		idle();
		ATSDeal deal = (ATSDeal) main.getCurrentActivity();
		// The list turns visible only after its data arrives, so returning here means the market
		// is loaded.
		until(() -> deal.findViewById(R.id.lvData).getVisibility() == View.VISIBLE);
		return deal;
	}

	/** 在报价对话框输入价格和验证码（null：图上画的验证码），点发送 */
	private static Dialog quote(View action, String price, String code) {
		action.performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((EditText) d.findViewById(R.id.price)).setText(price);
		((EditText) d.findViewById(R.id.verCode)).setText(code != null ? code : VerCode.getInstance().getCode());
		d.findViewById(R.id.sendBtn).performClick();
		return d;
	}

	@Test
	public void publishBuyOrderFromHome() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSBuyFish buy = fromHome(R.id.btnBuyFish, ATSBuyFish.class);
		pickDict(buy.findViewById(R.id.buy_fish_species_type_layout), 0);
		assertEquals("草鱼", text(buy, R.id.buy_fish_species_type_text));
		type(buy, R.id.buy_fish_start_weight_edit, "1000");
		type(buy, R.id.buy_fish_end_weight_edit, "500");
		// Rows 0 and 1 pick 湖北省 and then 荆州市, as the label shows.
		pickRegion(buy, 0, 1);
		assertEquals("湖北省 荆州市", text(buy, R.id.buy_fish_region_text));
		buy.findViewById(R.id.buy_fish_quantity_plus).performClick();
		// One tap on plus from an empty quantity gives "1.0".
		assertEquals("1.0", text(buy, R.id.buy_fish_purquantity_edit));
		type(buy, R.id.buy_fish_tender_price_edit, "12.5");
		pickDict(buy.findViewById(R.id.buy_fish_trade_rule_layout), 0);
		buy.findViewById(R.id.buy_fish_btn_submit).performClick();
		until(() -> buy.isFinishing());
		assertEquals(Constants.RESULT_DEAL_BUY, shadowOf(buy).getResultCode());
		assertEquals("订单已提交", ShadowToast.getTextOfLatestToast());
		// Querying submitted orders of type 2 must find the chosen origin in the returned JSON.
		String list = call("queryorder", "queryType", "2", "status", "2").getData();
		assertTrue(list, list.contains("\"province\":\"湖北省\",\"city\":\"荆州市\""));
	}

	@Test
	public void buyFishFormNamesWhatIsMissing() throws Exception {
		ATSBuyFish buy = Robolectric.buildActivity(ATSBuyFish.class).setup().get();
		buy.findViewById(R.id.buy_fish_btn_save).performClick();
		assertEquals("请选择品种", ShadowToast.getTextOfLatestToast());
		pickDict(buy.findViewById(R.id.buy_fish_species_type_layout), 1);
		type(buy, R.id.buy_fish_start_weight_edit, "500");
		type(buy, R.id.buy_fish_end_weight_edit, "1000");
		buy.findViewById(R.id.buy_fish_btn_save).performClick();
		// Start 500 with end 1000 is refused; start 500 with end 200 passes this check and reaches
		// the origin check.
		assertEquals("下限不能大于上限", ShadowToast.getTextOfLatestToast());
		type(buy, R.id.buy_fish_end_weight_edit, "200");
		buy.findViewById(R.id.buy_fish_btn_save).performClick();
		assertEquals("请选择产地", ShadowToast.getTextOfLatestToast());
		buy.findViewById(R.id.buy_fish_quantity_minus).performClick();
		// Minus on an empty quantity is refused with the 0.5 ton minimum message.
		assertEquals("最小不能小于0.5吨", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manageMyBuyOrders() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		// One draft (status 1) and one submitted order (status 2). The draft is listed as row 1
		// and the submitted order as row 0.
		order(me, 1, 1, 10, 1, 500, 1000);
		order(me, 2, 2, 20, 1, 500, 1000);
		login("13800000001", "123456");
		ATSDealOrder orders = fromHome(R.id.btnDealOrder, ATSDealOrder.class);
		ListView list = pageList(orders, 0);
		until(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(2, rows(list));
		// 草稿：编辑，回到一键买鱼改价保存
		View draft = row(list, 1);
		assertEquals("已保存", item(draft, R.id.status_view));
		draft.findViewById(R.id.action_view).performClick();
		Intent edit = Screens.next();
		ATSBuyFish buy = Robolectric.buildActivity(ATSBuyFish.class, edit).setup().get();
		// The draft's species 1 is shown as 草鱼 when the buy screen reopens it for editing.
		assertEquals("草鱼", text(buy, R.id.buy_fish_species_type_text));
		type(buy, R.id.buy_fish_tender_price_edit, "9.5");
		buy.findViewById(R.id.buy_fish_btn_save).performClick();
		until(() -> buy.isFinishing());
		shadowOf(orders).receiveResult(edit, shadowOf(buy).getResultCode(), shadowOf(buy).getResultIntent());
		// Handing the buy screen's result back reloads the list, and the draft then shows the new
		// price 9.5.
		until(() -> "9.5".equals(item(row(pageList(orders, 0), 1), R.id.price_view)));
		// 已发布且无报价：撤销
		row(pageList(orders, 0), 0).findViewById(R.id.action_view).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否撤销", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		until(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
		until(() -> "已撤销".equals(item(row(pageList(orders, 0), 0), R.id.status_view)));
		// Ends by checking the refresh behaviour of this list with the server unavailable.
		refreshWhileServerIsDown(pageList(orders, 0));
	}

	@Test
	public void browseAndSearchTheMarket() throws Exception {
		String other = server.addUser("13800000002", "123456", "李四"), me = server.addUser("13800000001", "123456", "张三");
		order(other, 2, 1, 10, 1, 500, 1000);
		order(other, 2, 2, 10, 1, 2000, 3000);
		order(other, 1, 1, 10, 1, 500, 1000);
		order(me, 2, 1, 10, 1, 500, 1000);
		login("13800000001", "123456");
		ATSDeal deal = dealTab();
		ListView list = (ListView) deal.findViewById(R.id.lvData);
		// Four orders are seeded but only the three with status 2 are listed; the draft is hidden
		// from the market.
		assertEquals(3, rows(list));
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.action_view).getVisibility());
		assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.action_view).getVisibility());
		deal.findViewById(R.id.lblRight).performClick();
		Dialog search = ShadowDialog.getLatestDialog();
		((EditText) search.findViewById(R.id.searchItemSpecies1)).setText("400");
		search.findViewById(R.id.searchBtn).performClick();
		// Giving only the lower size bound is refused; both bounds must be entered together.
		assertEquals("规格上限与下限必须同时输入", ShadowToast.getTextOfLatestToast());
		((EditText) search.findViewById(R.id.searchItemSpecies2)).setText("600");
		pickDict(search.findViewById(R.id.searchItem1), 0);
		search.findViewById(R.id.searchItem2).performClick();
		Intent request = Screens.next();
		ATSAreaSel area = Robolectric.buildActivity(ATSAreaSel.class, request).setup().get();
		ListView areas = (ListView) area.findViewById(R.id.area_sel_listview);
		// Two taps on row 0 pick 湖北省 and then 武汉市.
		areas.performItemClick(null, 0, 0);
		areas.performItemClick(null, 0, 0);
		shadowOf(deal).receiveResult(request, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		assertEquals("湖北省 武汉市", ((TextView) search.findViewById(R.id.searchItemMadeIn)).getText().toString());
		search.findViewById(R.id.searchBtn).performClick();
		until(() -> !search.isShowing() && list.getVisibility() == View.VISIBLE);
		// The 400 to 600 search keeps two rows, dropping the 2000 to 3000 order of species 2.
		assertEquals(2, rows(list));
		assertEquals("草鱼", item(row(list, 1), R.id.species_view));
		deal.findViewById(R.id.lblRight).performClick();
		// View all clears the search, and the list returns to the three submitted orders.
		ShadowDialog.getLatestDialog().findViewById(R.id.viewAllBtn).performClick();
		until(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(3, rows(list));
		refreshWhileServerIsDown(list);
	}

	@Test
	public void quoteOnAnOrderInTheMarket() throws Exception {
		order(server.addUser("13800000002", "123456", "李四"), 2, 1, 10, 1, 500, 1000);
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSDeal deal = dealTab();
		ListView list = (ListView) deal.findViewById(R.id.lvData);
		Dialog dialog = quote(row(list, 0).findViewById(R.id.action_view), "9.5", "____");
		// "____" never matches the image code, so the quote is refused and the dialog stays open.
		assertEquals("验证码输入错误", ShadowToast.getTextOfLatestToast());
		// The hint is derived from the order's tender price 10, shown as "10.0".
		assertEquals("请低于10.0元出价", ((EditText) dialog.findViewById(R.id.price)).getHint().toString());
		((EditText) dialog.findViewById(R.id.verCode)).setText(VerCode.getInstance().getCode().toLowerCase());
		dialog.findViewById(R.id.sendBtn).performClick();
		until(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(dialog.isShowing());
		ATSDeal again = dealTab();
		// A freshly loaded market shows the accepted 9.5 as the order's real price.
		assertEquals("9.5", item(row((ListView) again.findViewById(R.id.lvData), 0), R.id.deal_real_price_view));
	}

	/** 发布人在订单管理里点 详细 打开订单详情，等报价列表读完 */
	private ATSDOrderInfo orderInfo(ATSDealOrder orders) throws InterruptedException {
		// Opens row 0 of the buyer page through its action button and waits until the order's
		// offer list is loaded.
		until(() -> pageList(orders, 0).getVisibility() == View.VISIBLE);
		row(pageList(orders, 0), 0).findViewById(R.id.action_view).performClick();
		Intent next = Screens.next();
		ATSDOrderInfo info = Robolectric.buildActivity(ATSDOrderInfo.class, next).setup().get();
		until(() -> info.findViewById(R.id.lvData).getVisibility() == View.VISIBLE);
		return info;
	}

	@Test
	public void viewQuotesAndCloseTheDeal() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		order(me, 2, 1, 10, 1, 500, 1000);
		// Two other users quote 9 and 8 on the seeded order before the owner logs in.
		call("offerorderinfo", "fishOrderId", "2", "offerUserId", server.addUser("13800000002", "1", "李四"), "price", "9");
		call("offerorderinfo", "fishOrderId", "2", "offerUserId", server.addUser("13800000003", "1", "王五"), "price", "8");
		login("13800000001", "123456");
		ATSDealOrder orders = fromHome(R.id.btnDealOrder, ATSDealOrder.class);
		ATSDOrderInfo info = orderInfo(orders);
		assertEquals(2, rows((ListView) info.findViewById(R.id.lvData)));
		info.findViewById(R.id.btnConfirm).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定成交", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> info.isFinishing());
		assertEquals("成交成功", ShadowToast.getTextOfLatestToast());
		shadowOf(orders).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
		until(() -> "已成交".equals(item(row(pageList(orders, 0), 0), R.id.status_view)));
		ATSDOrderInfo closed = orderInfo(orders);
		// Under trade rule 1, confirming closes the order at 8.0, the lower of the two offers.
		assertEquals("8.0", ((ItemInfoLayout) closed.findViewById(R.id.itemRealPrice)).getContent());
		refreshWhileServerIsDown((ListView) closed.findViewById(R.id.lvData));
	}

	@Test
	public void closeOnTheChosenQuoteWhenTheRuleAsksForAChoice() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		order(me, 2, 1, 10, 3, 500, 1000);
		call("offerorderinfo", "fishOrderId", "2", "offerUserId", server.addUser("13800000002", "1", "李四"), "price", "9");
		call("offerorderinfo", "fishOrderId", "2", "offerUserId", server.addUser("13800000003", "1", "王五"), "price", "8");
		login("13800000001", "123456");
		ATSDealOrder orders = fromHome(R.id.btnDealOrder, ATSDealOrder.class);
		ATSDOrderInfo info = orderInfo(orders);
		// Trade rule 3 hides the confirm button, so the owner has to pick an offer.
		assertEquals(View.GONE, info.findViewById(R.id.btnConfirm).getVisibility());
		row((ListView) info.findViewById(R.id.lvData), 1).findViewById(R.id.tv_quote).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> info.isFinishing());
		shadowOf(orders).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
		until(() -> "已成交".equals(item(row(pageList(orders, 0), 0), R.id.status_view)));
		// Choosing row 1 closes the order at 9.0, that row's offer, not the lower 8.
		assertEquals("9.0", ((ItemInfoLayout) orderInfo(orders).findViewById(R.id.itemRealPrice)).getContent());
	}

	@Test
	public void sellFishOpensTheSellerTabToQuoteAgain() throws Exception {
		String other = server.addUser("13800000002", "123456", "李四"), me = server.addUser("13800000001", "123456", "张三");
		order(other, 2, 4, 10, 1, 500, 1000);
		order(other, 2, 7, 10, 1, 500, 1000);
		// The user has already quoted 9 on both seeded orders, of species 4 and 7.
		call("offerorderinfo", "fishOrderId", "3", "offerUserId", me, "price", "9");
		call("offerorderinfo", "fishOrderId", "4", "offerUserId", me, "price", "9");
		login("13800000001", "123456");
		ATSSellFish sell = Robolectric.buildActivity(ATSSellFish.class).setup().get();
		pickDict(sell.findViewById(R.id.lay_addpond_phzl), 3);
		type(sell, R.id.et_min_fishspec, "400");
		sell.findViewById(R.id.btn_sellfish).performClick();
		// The sell form applies the same rule as the market search: both size bounds or neither.
		assertEquals("规格上限与下限必须同时输入", ShadowToast.getTextOfLatestToast());
		type(sell, R.id.et_max_fishspec, "600");
		sell.findViewById(R.id.btn_sellfish).performClick();
		ATSDealOrder orders = Robolectric.buildActivity(ATSDealOrder.class, Screens.next()).setup().get();
		ViewPager pager = (ViewPager) orders.findViewById(R.id.viewPager);
		// Selling opens order management on page 1, the seller tab.
		assertEquals(1, pager.getCurrentItem());
		until(() -> pageList(orders, 1).getVisibility() == View.VISIBLE);
		// Only the order matching the species chosen at index 3 is listed. It shows as 鲤鱼 with the
		// user's earlier offer 9.0.
		assertEquals(1, rows(pageList(orders, 1)));
		View row = row(pageList(orders, 1), 0);
		assertEquals("鲤鱼", item(row, R.id.species_view));
		assertEquals("9.0", item(row, R.id.real_price_view));
		quote(row.findViewById(R.id.action_view), "8.5", null);
		until(() -> "报价成功".equals(ShadowToast.getTextOfLatestToast()));
		// The tab strip's first child holds the buyer tab's label as its first child.
		TextView buyerTab = (TextView) ((ViewGroup) ((ViewGroup) orders.findViewById(R.id.tabStrip)).getChildAt(0)).getChildAt(0);
		assertEquals("我是买家", buyerTab.getText().toString());
		buyerTab.performClick();
		// Tapping the buyer tab moves the pager back to page 0.
		assertEquals(0, pager.getCurrentItem());
		refreshWhileServerIsDown(pageList(orders, 1));
	}
}
