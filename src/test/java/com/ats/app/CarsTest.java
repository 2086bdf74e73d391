/*
 * Robolectric tests for the car screens: adding a first car with its home area, editing and
 * deleting from the list, refusing a missing plate or bad tonnage, picking a car while quoting on
 * a waybill, and the empty picker. Cars and waybills are seeded through the base class's call
 * helper. Screens.next supplies the intent a click started, and results are handed back by hand
 * with receiveResult, as the system would.
 */
package com.ats.app;

import static com.ats.app.Screens.click;
import static com.ats.app.Screens.next;
import static com.ats.app.Screens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.common.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 车辆：我的车辆列表，添加（选常驻地）、编辑、删除，报价时选车
 */
public class CarsTest extends ServerTest {

	private ATSCarManage manage() {
		// Builds a fresh car list screen, which starts loading the cars at once.
		return Robolectric.buildActivity(ATSCarManage.class).setup().get();
	}

	private void addCar(String userId, String carNo) throws Exception {
		// Seeds one car for the user at 10 tons with home area "湖北省 武汉市", the text the edit screen
		// later shows.
		call("saveorupdatecar", "appUserId", userId, "carNo", carNo, "loadTons", 10, "carName", "张三",
				"carPhone", "13800000001", "carAddress", "湖北省 武汉市", "remark", "");
	}

	@Test
	public void addCarFromTheEmptyListWithItsHomeArea() throws Exception {
		me();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getCurrentActivity().findViewById(R.id.btnCarManage).performClick();
		final ATSCarManage manage = Robolectric.buildActivity(ATSCarManage.class, next()).setup().get();
		// No car exists yet, so the list screen must settle on its empty layout.
		until(() -> manage.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);

		manage.findViewById(R.id.btnAddCar).performClick();
		Intent add = next();
		final ATSCarInfo info = Robolectric.buildActivity(ATSCarInfo.class, add).setup().get();
		type(info, R.id.car_info_carno_edit, "鄂A12345");
		type(info, R.id.car_info_loadtons_edit, "10");
		type(info, R.id.car_info_carname_edit, "张三");
		type(info, R.id.car_info_carphone_edit, "13800000001");
		info.findViewById(R.id.car_info_address_layout).performClick();
		Intent pick = next();
		ATSAreaSel sel = Robolectric.buildActivity(ATSAreaSel.class, pick).setup().get();
		ListView areas = (ListView) sel.findViewById(R.id.area_sel_listview);
		// Two taps, province then city, close the car picker. It returns code 2 because its
		// selection stops at the city level.
		click(areas, "湖北省");
		click(areas, "武汉市");
		assertEquals(2, shadowOf(sel).getResultCode());
		// The picker's result intent carries the chosen ids and names, and the car screen renders
		// the names joined by a space.
		shadowOf(info).receiveResult(pick, 2, shadowOf(sel).getResultIntent());
		assertEquals("湖北省 武汉市", ((TextView) info.findViewById(R.id.car_info_address_text)).getText().toString());

		info.findViewById(R.id.car_info_btn_save).performClick();
		until(() -> info.isFinishing());
		// A successful save finishes the car screen with RESULT_CAR, which is then handed to the
		// list so it reloads.
		assertEquals(Constants.RESULT_CAR, shadowOf(info).getResultCode());
		shadowOf(manage).receiveResult(add, Constants.RESULT_CAR, null);
		final ListView list = (ListView) manage.findViewById(R.id.lvData);
		until(() -> list.getVisibility() == View.VISIBLE);
		assertTrue(shows(row(list, 0), "鄂A12345"));
		// The typed "10" is shown as "核载10.0吨", formatted as a decimal number.
		assertTrue(shows(row(list, 0), "核载10.0吨"));
	}

	@Test
	public void editThenDeleteACarFromItsRow() throws Exception {
		addCar(me(), "鄂A12345");
		final ATSCarManage manage = manage();
		final ListView list = (ListView) manage.findViewById(R.id.lvData);
		until(() -> list.getVisibility() == View.VISIBLE);

		click(list, "鄂A12345");
		Intent edit = next();
		final ATSCarInfo info = Robolectric.buildActivity(ATSCarInfo.class, edit).setup().get();
		assertEquals("湖北省 武汉市", ((TextView) info.findViewById(R.id.car_info_address_text)).getText().toString());
		type(info, R.id.car_info_loadtons_edit, "12.5");
		info.findViewById(R.id.car_info_btn_save).performClick();
		until(() -> info.isFinishing());
		shadowOf(manage).receiveResult(edit, Constants.RESULT_CAR, null);
		// The check also waits for an adapter, because the list reloads after the result and row 0
		// only exists once data is bound.
		until(() -> list.getAdapter() != null && shows(row(list, 0), "核载12.5吨"));

		click(list, "鄂A12345");
		Intent delete = next();
		final ATSCarInfo again = Robolectric.buildActivity(ATSCarInfo.class, delete).setup().get();
		again.findViewById(R.id.car_info_btn_delete).performClick();
		// Delete asks for confirmation first; only the positive button sends the request.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除当前数据？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> again.isFinishing());
		assertEquals(Constants.RESULT_CAR, shadowOf(again).getResultCode());
		shadowOf(manage).receiveResult(delete, Constants.RESULT_CAR, null);
		until(() -> manage.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
		// After the only car is deleted, the empty layout is shown and the list is hidden.
		assertEquals(View.GONE, list.getVisibility());
	}

	@Test
	public void missingPlateIsRefused() throws Exception {
		me();
		ATSCarInfo info = Robolectric.buildActivity(ATSCarInfo.class).setup().get();
		type(info, R.id.car_info_loadtons_edit, "10");
		info.findViewById(R.id.car_info_btn_save).performClick();
		// The plate is checked before the tonnage, so a valid load alone still gets the plate
		// message.
		assertEquals("请输入车牌信息", ShadowToast.getTextOfLatestToast());
		type(info, R.id.car_info_carno_edit, "鄂A12345");
		type(info, R.id.car_info_loadtons_edit, ".");
		info.findViewById(R.id.car_info_btn_save).performClick();
		// A lone "." is not accepted as a tonnage, and the screen stays open.
		assertEquals("请输入正确的核载吨位", ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
	}

	@Test
	public void pickMyCarForAWaybillQuote() throws Exception {
		String other = server.addUser("13800000002", "123456", "李四");
		// Another user's waybill is seeded with status 2 and a start time in the future, so it
		// shows in the logistics list and can take a quote.
		call("submitwaybill", "ownerUserId", other, "status", 2, "speciesType", 1, "tradeRule", 1,
				"goodsWeight", 5, "tenderPrice", 800, "fromProvince", "湖北省", "fromCity", "武汉市", "fromArea", "江岸区",
				"toProvince", "湖南省", "toCity", "长沙市", "toArea", "岳麓区", "startTime", "2030-01-02 08:00");
		addCar(me(), "鄂A12345");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_logistics);
		// Idling after switching tabs lets the logistics tab be created before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		final ATSLogistics logistics = (ATSLogistics) main.getCurrentActivity();
		final ListView waybills = (ListView) logistics.findViewById(R.id.listview);
		until(() -> waybills.getVisibility() == View.VISIBLE);

		row(waybills, 0).findViewById(R.id.tv_quote).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		// The quote dialog's car row opens the car picker for a result.
		dialog.findViewById(R.id.carRow).performClick();
		Intent pick = next();
		final ATSCarSel sel = Robolectric.buildActivity(ATSCarSel.class, pick).setup().get();
		final ListView cars = (ListView) sel.findViewById(R.id.lvData);
		until(() -> cars.getVisibility() == View.VISIBLE);
		click(cars, "鄂A12345");
		assertEquals(Constants.RESULT_CAR_SEL, shadowOf(sel).getResultCode());
		shadowOf(logistics).receiveResult(pick, Constants.RESULT_CAR_SEL, shadowOf(sel).getResultIntent());
		// The picked car's plate comes back in the result intent and is shown in the still open
		// quote dialog.
		assertTrue(shows(dialog, "鄂A12345"));
	}

	@Test
	public void pickingACarWithNoneTellsToAddOne() throws Exception {
		me();
		final ATSCarSel sel = Robolectric.buildActivity(ATSCarSel.class).setup().get();
		until(() -> sel.findViewById(R.id.emptyLayout).getVisibility() == View.VISIBLE);
		// With no cars, the picker shows the empty layout and a toast telling the user to add one
		// from the home page.
		assertEquals("暂无车辆信息，请在首页添加信息", ShadowToast.getTextOfLatestToast());
	}
}
