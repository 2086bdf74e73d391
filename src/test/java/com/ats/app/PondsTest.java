/*
 * Runs the pond screens: the list, the add and edit form, and deletion, backed by the test server.
 * Each form is built from the intent that the previous screen started. receiveResult then plays
 * back the form's OK result to the list screen so that it reloads, and the list or its empty view
 * is awaited. Stored values are read back with server calls. That shows the form sends dictionary
 * codes but displays names, and that dates pass through DatePicker's zero-based month.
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
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;

import com.ats.app.common.Constants;
import com.ats.app.entity.UserPondInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 鱼塘：列表，添加（字典选养殖模式、品种，日期选上市时间）、修改、删除
 */
public class PondsTest extends ServerTest {

	@Test
	public void addPondWithDictionaryAndDatePickers() throws Exception {
		// me() returns the current user's id, which is later used to query that user's ponds.
		String userId = me();
		// Built directly rather than through a helper, so the pond button is clicked on the first
		// tab right away.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getCurrentActivity().findViewById(R.id.btnPondManage).performClick();
		// next() supplies the intent the button started, so the list screen receives the same
		// extras.
		final ATSPondManage manage = Robolectric.buildActivity(ATSPondManage.class, next()).setup().get();
		// With no ponds yet, the empty view must be what shows.
		until(() -> manage.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);

		manage.findViewById(R.id.add_pond_btn).performClick();
		Intent add = next();
		// The form is built from the add intent, and that intent is kept to pair with the result
		// later.
		final ATSPondOperate form = Robolectric.buildActivity(ATSPondOperate.class, add).setup().get();
		type(form, R.id.et_opr_pond_ytmc, "一号塘");
		type(form, R.id.et_opr_pond_ytmj, "20");
		type(form, R.id.et_opr_pond_yjcl, "8");
		// Picking an entry must also close the dictionary dialog, which the next line checks.
		click(dictList(form.findViewById(R.id.lay_oprpond_aquaculturemodel)), "网箱养殖");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		click(dictList(form.findViewById(R.id.lay_addpond_phzl)), "鲫鱼");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("网箱养殖", text(form, R.id.tv_opr_pond_yzms));
		// DatePicker months start at 0, so month 9 is October and the field reads 2030-10-01.
		pickDate(form.findViewById(R.id.lay_oprpond_expectMarketTime), 2030, 9, 1);
		assertEquals("2030-10-01", text(form, R.id.tv_opr_pond_sssj));

		// Saving finishes the form asynchronously, so isFinishing is polled.
		form.findViewById(R.id.btn_addpond_save).performClick();
		until(() -> form.isFinishing());
		assertEquals(Constants.RESULT_OP_OK, shadowOf(form).getResultCode());
		// 表单送出的是字典代码
		UserPondInfo stored = data(call("querypond", "appUserId", userId), new TypeToken<List<UserPondInfo>>() {}).get(0);
		assertEquals(2, stored.getAquacultureModel().intValue());
		assertEquals(5, stored.getSpeciesType().intValue());

		// The list screen does not see the form finish on its own; this feeds it the OK result so
		// it reloads.
		shadowOf(manage).receiveResult(add, Constants.RESULT_OP_OK, null);
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		until(() -> list.getVisibility() == View.VISIBLE);
		// Every value entered must appear somewhere in the first row.
		View pond = row(list, 0);
		for (String s : new String[] { "一号塘", "网箱养殖", "鲫鱼", "2030-10-01" }) {
			assertTrue(s, shows(pond, s));
		}
	}

	@Test
	public void editReopensAtStoredValuesThenDelete() throws Exception {
		// Model code 1 and species code 1 are stored, and the form must show them as their names.
		call("saveorupdatepond", "appUserId", me(), "pondName", "一号塘", "pondArea", 20, "aquacultureModel", 1,
				"speciesType", 1, "expectYield", 8, "expectMarkettime", "2030-05-20");
		final ATSPondManage manage = Robolectric.buildActivity(ATSPondManage.class).setup().get();
		final ListView list = (ListView) manage.findViewById(R.id.listview);
		until(() -> list.getVisibility() == View.VISIBLE);

		row(list, 0).findViewById(R.id.tv_modify).performClick();
		Intent edit = next();
		final ATSPondOperate form = Robolectric.buildActivity(ATSPondOperate.class, edit).setup().get();
		// Codes come back as dictionary names: model 1 appears as 池塘养殖 and species 1 as 草鱼.
		assertEquals("池塘养殖", text(form, R.id.tv_opr_pond_yzms));
		assertEquals("草鱼", text(form, R.id.tv_addpond_phzl));
		form.findViewById(R.id.lay_oprpond_expectMarketTime).performClick();
		AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
		DatePicker picker = (DatePicker) date.findViewById(R.id.et_date);
		// The stored date 2030-05-20 opens the picker at month 4, because its months count from 0.
		assertEquals("2030-4-20", picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
		// Cancelling leaves the stored date as it is.
		date.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		type(form, R.id.et_opr_pond_ytmc, "二号塘");
		form.findViewById(R.id.btn_addpond_save).performClick();
		until(() -> form.isFinishing());
		shadowOf(manage).receiveResult(edit, Constants.RESULT_OP_OK, null);
		// The rename shows up only after the list reloads from the result.
		until(() -> shows(row(list, 0), "二号塘"));

		row(list, 0).findViewById(R.id.tv_modify).performClick();
		Intent delete = next();
		final ATSPondOperate again = Robolectric.buildActivity(ATSPondOperate.class, delete).setup().get();
		// The delete button asks for confirmation before anything is sent.
		again.findViewById(R.id.btn_addpond_delete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除当前数据？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		until(() -> again.isFinishing());
		// After a delete the list is empty again, so the empty view returns.
		shadowOf(manage).receiveResult(delete, Constants.RESULT_OP_OK, null);
		until(() -> manage.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
	}

	@Test
	public void missingNameIsRefused() throws Exception {
		me();
		// Built with no intent, so the form opens empty.
		ATSPondOperate form = Robolectric.buildActivity(ATSPondOperate.class).setup().get();
		type(form, R.id.et_opr_pond_ytmj, "20");
		form.findViewById(R.id.btn_addpond_save).performClick();
		assertEquals("请输入鱼塘名称", ShadowToast.getTextOfLatestToast());
		type(form, R.id.et_opr_pond_ytmc, "一号塘");
		// A single dot is not a valid area, even though the name is now filled in.
		type(form, R.id.et_opr_pond_ytmj, ".");
		form.findViewById(R.id.btn_addpond_save).performClick();
		assertEquals("请输入正确的鱼塘面积", ShadowToast.getTextOfLatestToast());
		// Neither refused save may close the form.
		assertFalse(form.isFinishing());
	}
}
