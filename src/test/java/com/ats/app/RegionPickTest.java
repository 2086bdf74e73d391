/*
 * Exercises the region pickers and the wheel time dialog through the forms that open them. Each
 * picker is built from the intent the form fired. Its list rows are clicked level by level, and
 * its result code and intent are handed back to the form with receiveResult, after which the
 * form's text is checked. Each test ends by pressing submit and expecting the toast for the next
 * unfilled field, which shows that the form accepted the picked values.
 */
package com.ats.app;

import static com.ats.app.Screens.click;
import static com.ats.app.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.ats.app.common.DictionaryDialog;
import com.ats.app.view.wheel.WheelView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 地区选择（ATSAreaSel 省→市→区县，ATSRegionSel 省→市）与滚轮时间选择，经打开它们的表单
 */
public class RegionPickTest extends ServerTest {

	private static WheelView wheel(AlertDialog dialog, int id) {
		return (WheelView) dialog.findViewById(id);
	}

	@Test
	public void findCarTakesADistrictAndAWheelTime() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSFindCar form = Robolectric.buildActivity(ATSFindCar.class).setup().get();

		form.findViewById(R.id.findcar_window_fromAreaLayout).performClick();
		Intent pick = next();
		// selType "3" is what the find-car form sends when it opens the province, city and
		// district picker.
		assertEquals("3", pick.getStringExtra("selType"));
		ATSAreaSel sel = Robolectric.buildActivity(ATSAreaSel.class, pick).setup().get();
		ListView list = (ListView) sel.findViewById(R.id.area_sel_listview);
		click(list, "湖北省");
		click(list, "武汉市");
		click(list, "洪山区");
		// Clicking the third level finishes the picker with result code 2 and one id per level in
		// idArray.
		assertEquals(2, shadowOf(sel).getResultCode());
		Intent result = shadowOf(sel).getResultIntent();
		assertEquals(Arrays.asList("420000", "420100", "420111"), result.getSerializableExtra("idArray"));
		// The original request intent is reused so the form can match the result to its request.
		shadowOf(form).receiveResult(pick, 2, result);
		assertEquals("湖北省 武汉市 洪山区", text(form, R.id.findcar_window_fromArea));

		form.findViewById(R.id.findcar_window_startTimeLayout).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Indexes are positions, not values. Year 2030 sits at 2030 − 1990 = 40, so the year wheel
		// starts at 1990. Month 0 and day 1 give 01 and 02, and hour 8 with minute 30 gives 08:30.
		wheel(dialog, R.id.year).setCurrentItem(2030 - 1990);
		wheel(dialog, R.id.month).setCurrentItem(0);
		wheel(dialog, R.id.day).setCurrentItem(1);
		wheel(dialog, R.id.hour).setCurrentItem(8);
		wheel(dialog, R.id.min).setCurrentItem(30);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the positive button's handler write the chosen time into the form.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2030-01-02 08:30", text(form, R.id.findcar_window_startTime));

		// 再打开从已选时间开始
		form.findViewById(R.id.findcar_window_startTimeLayout).performClick();
		AlertDialog reopened = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(0, wheel(reopened, R.id.month).getCurrentItem());
		assertEquals(1, wheel(reopened, R.id.day).getCurrentItem());
		assertEquals(30, wheel(reopened, R.id.min).getCurrentItem());
		// Cancelling must leave the chosen time in place for the submit check below.
		reopened.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// 表单读到了发车时间和出发地，下一项才缺
		form.findViewById(R.id.findcar_window__first_submit).performClick();
		assertEquals("请选择目的地省市区", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buyFishTakesAProvinceAndCityFromTheRegions() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSBuyFish form = Robolectric.buildActivity(ATSBuyFish.class).setup().get();
		form.findViewById(R.id.buy_fish_species_type_layout).performClick();
		// The dictionary dialog fills from a server request, so the test waits until it is both
		// the latest dialog and showing.
		until(() -> ShadowDialog.getLatestDialog() instanceof DictionaryDialog && ShadowDialog.getLatestDialog().isShowing());
		Dialog dict = ShadowDialog.getLatestDialog();
		click((ListView) dict.findViewById(R.id.dictionary_list_view), "草鱼");
		((EditText) form.findViewById(R.id.buy_fish_start_weight_edit)).setText("1000");
		((EditText) form.findViewById(R.id.buy_fish_end_weight_edit)).setText("500");

		form.findViewById(R.id.buy_fish_region_layout).performClick();
		Intent pick = next();
		ATSRegionSel sel = Robolectric.buildActivity(ATSRegionSel.class, pick).setup().get();
		ListView list = (ListView) sel.findViewById(R.id.list_regionsel_region);
		click(list, "湖南省");
		click(list, "岳阳市");
		// The two-level picker closes itself on the city click; there is no third level.
		assertTrue(sel.isFinishing());
		assertEquals(2, shadowOf(sel).getResultCode());
		Intent result = shadowOf(sel).getResultIntent();
		// This picker returns the ids "4" and "6" for its two levels, not the six-digit codes that
		// ATSAreaSel returned.
		assertEquals(Arrays.asList("4", "6"), result.getSerializableExtra("idArray"));
		shadowOf(form).receiveResult(pick, 2, result);
		assertEquals("湖南省 岳阳市", text(form, R.id.buy_fish_region_text));

		// 表单读到了产地，下一项才缺
		form.findViewById(R.id.buy_fish_btn_save).performClick();
		assertEquals("请输入招标价", ShadowToast.getTextOfLatestToast());
	}
}
