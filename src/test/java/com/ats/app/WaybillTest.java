/*
 * Drives the logistics screens end to end against the test server that ServerTest provides. Static
 * helpers pick areas, query and submit waybills, open the waybill-management list and fill the
 * find-car form, and the tests chain them together. Helpers that talk to the server take a
 * ServerTest, so other test classes can reuse them. The tests register a user and log in before
 * opening screens. When a screen finishes, the test hands its result back to the calling screen by
 * hand through receiveResult.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.common.Constants;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.view.wheel.WheelView;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 物流：我要找车、运单管理 */
public class WaybillTest extends ServerTest {

	/** 在地区选择页逐级点第一项，把结果交回请求它的界面 */
	static void pickArea(Activity caller) {
		// The request is peeked before startNext so that this exact intent can be handed back with
		// the result; peeking leaves it in the started-activity queue.
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		ATSAreaSel sel = startNext(ATSAreaSel.class);
		ListView list = (ListView) sel.findViewById(R.id.area_sel_listview);
		// Each click on the first row moves one level down the area hierarchy, and the selector
		// finishes itself once the last level is picked, which ends the loop.
		while (!sel.isFinishing()) {
			list.performItemClick(null, 0, 0);
		}
		// Delivers the selector's result code and data to the caller as if the system returned
		// them, so the caller's result handling fills in the area field.
		shadowOf(caller).receiveResult(request, shadowOf(sel).getResultCode(), shadowOf(sel).getResultIntent());
	}

	/**
	 * Asks for page one with up to 20 rows; the tests pass queryType "1" with an owner's id to
	 * list that owner's waybills.
	 */
	static ResultPageVo<WayBillInfo> waybills(ServerTest t, String queryType, String userId) throws Exception {
		return data(t.call("querywaybill", "currentPage", 1, "pageNum", 20, "queryType", queryType, "userId", userId),
				new TypeToken<ResultPageVo<WayBillInfo>>() {});
	}

	/** 像货主那样提交一张运单（status 1 保存，2 发布），返回它 */
	static WayBillInfo submitWaybill(ServerTest t, String owner, int status, int tradeRule) throws Exception {
		// Sends a complete form straight to the server without touching any screen; only status
		// and tradeRule come from the caller, and every other field is fixed.
		t.call("submitwaybill", "ownerUserId", owner, "status", status, "speciesType", 1, "tradeRule", tradeRule,
				"goodsWeight", 10, "tenderPrice", 800, "startTime", "2030-05-10 08:30", "fromProvince", "湖北省",
				"fromCity", "武汉市", "fromArea", "江岸区", "fromAddress", "一号码头", "toProvince", "湖北省",
				"toCity", "武汉市", "toArea", "江汉区", "toAddress", "二号市场");
		// Takes the first row of the owner's list, which is the new waybill when the owner had
		// none before, as is the case in these tests.
		return waybills(t, "1", owner).getDatas().get(0);
	}

	/** 从首页运单管理打开 ATSLogisticsOrder，等第 tab 页的列表出来 */
	static ListView logisticsOrder(int tab) throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getCurrentActivity().findViewById(R.id.btnLogisticsOrder).performClick();
		ATSLogisticsOrder order = startNext(ATSLogisticsOrder.class);
		// FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
		// so this finds the fragment shown on the given tab.
		View page = order.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
		ListView list = (ListView) page.findViewById(R.id.waybill_list_view);
		// The list is read only after it turns visible, which the tests take as the rows having
		// loaded.
		until(() -> list.getVisibility() == View.VISIBLE);
		return list;
	}

	/** 填好找车单：发车时间（滚轮）、出发地、目的地、地址、品种、重量、招标价、成交规则 */
	static void fill(ATSFindCar car) throws InterruptedException {
		car.findViewById(R.id.findcar_window_startTimeLayout).performClick();
		// The year wheel index counts from 1990, month and day indexes start at zero, and hour and
		// minute indexes equal their values; indexes 40, 4, 9, 8 and 30 give the start time that
		// the tests assert later.
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) wheel.findViewById(R.id.year)).setCurrentItem(2030 - 1990);
		((WheelView) wheel.findViewById(R.id.month)).setCurrentItem(4);
		((WheelView) wheel.findViewById(R.id.day)).setCurrentItem(9);
		((WheelView) wheel.findViewById(R.id.hour)).setCurrentItem(8);
		((WheelView) wheel.findViewById(R.id.min)).setCurrentItem(30);
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper tasks queued by the confirm click before the rest of the form is
		// filled.
		shadowOf(Looper.getMainLooper()).idle();
		car.findViewById(R.id.findcar_window_fromAreaLayout).performClick();
		pickArea(car);
		car.findViewById(R.id.findcar_window_toAreaLayout).performClick();
		pickArea(car);
		type(car, R.id.findcar_window_fromAddress, "一号码头");
		type(car, R.id.findcar_window_toAddress, "二号市场");
		// Index 0 picks the first dictionary entry; for species, that is the name the publish test
		// expects back from the server.
		pickDict(car.findViewById(R.id.findcar_window_speciesTypeLayout), 0);
		type(car, R.id.findcar_window_goodsWeight, "10");
		type(car, R.id.findcar_window_tenderPrice, "800");
		pickDict(car.findViewById(R.id.findcar_window_tradeRuleLayout), 0);
	}

	/**
	 * Publishing with the second submit button must close the form with RESULT_WAYBILL_GOODS and
	 * leave a waybill on the server with status 2 and the chosen start time and species.
	 */
	@Test
	public void publishFindCarWaybill() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getCurrentActivity().findViewById(R.id.btnFindCar).performClick();
		ATSFindCar car = startNext(ATSFindCar.class);
		fill(car);
		assertEquals("2030-05-10 08:30", text(car, R.id.findcar_window_startTime));
		car.findViewById(R.id.findcar_window_second_submit).performClick();
		until(() -> car.isFinishing());
		assertEquals(Constants.RESULT_WAYBILL_GOODS, shadowOf(car).getResultCode());
		assertEquals("运单已发布", ShadowToast.getTextOfLatestToast());
		// The user has no other waybills, so the first row is the one just published.
		WayBillInfo w = waybills(this, "1", me).getDatas().get(0);
		assertEquals(2, w.getStatus().intValue());
		assertEquals("2030-05-10 08:30", w.getStartTime());
		assertEquals("草鱼", w.getSpeciesTypeValue());
	}

	/**
	 * Each press of the first submit button checks the form and names in a toast the first field
	 * at fault: the start time on an empty form, then the cleared destination address, then a
	 * weight of ".".
	 */
	@Test
	public void findCarMissingFieldsAreNamed() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSFindCar car = Robolectric.buildActivity(ATSFindCar.class).setup().get();
		car.findViewById(R.id.findcar_window__first_submit).performClick();
		assertEquals("请选择发车时间", ShadowToast.getTextOfLatestToast());
		fill(car);
		type(car, R.id.findcar_window_toAddress, "");
		car.findViewById(R.id.findcar_window__first_submit).performClick();
		assertEquals("请输入目的地详细地址", ShadowToast.getTextOfLatestToast());
		type(car, R.id.findcar_window_toAddress, "二号市场");
		type(car, R.id.findcar_window_goodsWeight, ".");
		car.findViewById(R.id.findcar_window__first_submit).performClick();
		assertEquals("请填写正确的货物重量", ShadowToast.getTextOfLatestToast());
		// Failed checks must leave the form open.
		assertFalse(car.isFinishing());
	}
	/**
	 * Editing a saved waybill (status 1) opens the form prefilled, and saving with the first
	 * submit button must update that waybill rather than add another.
	 */
	@Test
	public void editSavedWaybill() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		submitWaybill(this, me, 1, 1);
		login("13800000001", "123456");
		ListView list = logisticsOrder(0);
		Activity order = (Activity) list.getContext();
		TextView edit = (TextView) row(list, 0).findViewById(R.id.icon_wallet_tv);
		// A saved waybill's row action reads edit; the same view shows revoke for a published one.
		assertEquals("编辑", edit.getText().toString());
		edit.performClick();
		// Captured before startNext so that the order list can receive the form's result for this
		// request.
		Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
		ATSFindCar car = startNext(ATSFindCar.class);
		assertEquals("2030-05-10 08:30", text(car, R.id.findcar_window_startTime));
		car.findViewById(R.id.findcar_window_startTimeLayout).performClick();
		AlertDialog wheel = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) wheel.findViewById(R.id.hour)).setCurrentItem(9);
		wheel.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2030-05-10 09:30", text(car, R.id.findcar_window_startTime));
		type(car, R.id.findcar_window_tenderPrice, "700");
		car.findViewById(R.id.findcar_window__first_submit).performClick();
		until(() -> car.isFinishing());
		// Hands the form's result code back to the order list, which the test then waits on until
		// it shows its rows again.
		shadowOf(order).receiveResult(request, shadowOf(car).getResultCode(), null);
		until(() -> list.getVisibility() == View.VISIBLE);
		// Adapter positions count header views, so the first data item sits at
		// getHeaderViewsCount().
		WayBillInfo w = (WayBillInfo) list.getAdapter().getItem(list.getHeaderViewsCount());
		assertEquals("2030-05-10 09:30", w.getStartTime());
		assertEquals(700f, w.getTenderPrice(), 0);
		assertEquals(1, w.getStatus().intValue());
		// A row count of one shows that the edit replaced the saved waybill instead of adding a
		// second one.
		assertEquals(1, waybills(this, "1", me).getRowCount());
	}

	/**
	 * A published waybill (status 2) offers revoke; confirming the dialog must bring the success
	 * toast and mark the row as revoked.
	 */
	@Test
	public void revokePublishedWaybill() throws Exception {
		String me = server.addUser("13800000001", "123456", "张三");
		submitWaybill(this, me, 2, 1);
		login("13800000001", "123456");
		ListView list = logisticsOrder(0);
		TextView revoke = (TextView) row(list, 0).findViewById(R.id.icon_wallet_tv);
		assertEquals("撤销", revoke.getText().toString());
		revoke.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否撤销", shadowOf(ask).getMessage().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test waits for both the toast and the reloaded list, because the revoke goes through
		// the server before the list refreshes.
		until(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
		until(() -> list.getVisibility() == View.VISIBLE);
		assertEquals("[已撤销]", ((TextView) row(list, 0).findViewById(R.id.status_view)).getText().toString());
		refreshWhileServerIsDown(list);
	}
}
