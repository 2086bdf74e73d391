/*
 * Runs end-to-end checks of the home screen's statistics panel, its rotating notice line, the
 * handling of push broadcasts and the push alias. Each test builds MainActivity through home(),
 * which keeps the tab host in the main field. It then drives the home tab with stored rows,
 * broadcasts shaped like push deliveries, or a login and logout. push() and home() both drain the
 * main looper, so receivers and tab start-up have run before the assertions read views, the
 * database or the push alias.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import cn.jpush.android.api.JPushInterface;

import com.ats.app.db.DbUtils;
import com.ats.app.entity.HistoryStaticData;
import com.ats.app.entity.MessageInfo;
import com.ats.app.utils.DeviceUtils;
import com.ats.app.utils.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 首页统计与滚动公告、极光推送消息（公告、统计、版本、点开通知）、推送别名
 */
public class HomeTest extends ServerTest {
	/**
	 * Kept by home() so later steps can switch tabs on the same tab host.
	 */
	private MainActivity main;

	/**
	 * setup() takes the activity through create, start and resume, and idling the main looper lets
	 * the embedded home tab finish starting before getCurrentActivity() is read.
	 */
	private ATSHome home() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return (ATSHome) main.getCurrentActivity();
	}

	/**
	 * Builds one statistics row; the tests pass money sums in raw units and weights as displayed.
	 */
	private static HistoryStaticData stats(float submitOrderWeightSum, float orderWeight, float submitWayMoneySum, float wayMoney) {
		HistoryStaticData s = new HistoryStaticData();
		s.setSubmitOrderWeightSum(submitOrderWeightSum);
		s.setOrderWeight(orderWeight);
		s.setSubmitWayMoneySum(submitWayMoneySum);
		s.setWayMoney(wayMoney);
		return s;
	}

	/**
	 * The title doubles as the id, so notices with distinct titles are stored as distinct rows.
	 */
	private static MessageInfo msg(int type, String title, String content) {
		MessageInfo m = new MessageInfo();
		m.setId(title);
		m.setMsgType(type);
		m.setTitle(title);
		m.setContent(content);
		return m;
	}

	/** 像极光推送服务那样投递一条广播 */
	private static void push(String action, String message) {
		// The category matches the package, as a push delivery to this app carries, and the
		// payload travels in JPushInterface.EXTRA_MESSAGE.
		Intent intent = new Intent(action);
		intent.addCategory("com.ats.app");
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// Draining the looper runs the registered receivers before push() returns, so callers can
		// assert straight away.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void dashboardShowsStoredStatisticsAndRotatesTheLatestNotices() throws Exception {
		DbUtils db = DbUtils.create(RuntimeEnvironment.getApplication());
		// All rows are stored before home() starts, so the dashboard reads them on its first load.
		db.insert(stats(12.5f, 3f, 50000f, 20000f));
		db.insert(msg(1, "旧公告", "内容"));
		db.insert(msg(1, "新公告", "内容"));
		db.insert(msg(2, "交易消息", "内容"));
		ATSHome home = home();
		assertEquals("12.5", text(home, R.id.tvSubmitOrderWeight));
		assertEquals("3.0", text(home, R.id.tvOrderWeight));
		// Money is expected in units of ten thousand: 50000 shows as 5.0 and 20000 as 2.0.
		assertEquals("5.0", text(home, R.id.tvSubmitWayMoney));
		assertEquals("2.0", text(home, R.id.tvWayMoney));
		// The expected order is newest, older, then newest again, so the ticker cycles through the
		// type-1 notices starting with the latest; the type-2 trade message is never among the
		// awaited texts.
		until(() -> "新公告".equals(text(home, R.id.tvMsgCount)));
		until(() -> "旧公告".equals(text(home, R.id.tvMsgCount)));
		until(() -> "新公告".equals(text(home, R.id.tvMsgCount)));
	}

	@Test
	public void pushedNoticeStatisticsAndVersionReachTheHomeScreen() throws Exception {
		ATSHome home = home();
		// A type-1 message arrives as a JSON MessageInfo inside the broadcast extra.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JsonUtils.objToJson(msg(1, "推送公告", "内容")));
		until(() -> "推送公告".equals(text(home, R.id.tvMsgCount)));
		// 推送内容只转给本应用
		Intent forwarded = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.filter(i -> "com.ats.app.ATSHome".equals(i.getAction())).findFirst().get();
		// The re-broadcast to the home screen must name this app's package, so no other app can
		// receive it.
		assertEquals(home.getPackageName(), forwarded.getPackage());
		// Only one type-1 row must be stored after the push, since the database started empty for
		// this test.
		assertEquals(1, DbUtils.create(home).queryFrist(MessageInfo.class, "msgType = 1 ", 5).size());

		// Type 3 carries a statistics row serialised as JSON inside the message content.
		MessageInfo counters = msg(3, "", JsonUtils.objToJson(stats(8f, 2f, 30000f, 10000f)));
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JsonUtils.objToJson(counters));
		// The counters update the screen at once, with no polling: 10000 of way money shows as
		// 1.0. The new row also replaces what is stored.
		assertEquals("8.0", text(home, R.id.tvSubmitOrderWeight));
		assertEquals("1.0", text(home, R.id.tvWayMoney));
		assertEquals(8f, DbUtils.create(home).queryAll(HistoryStaticData.class).get(0).getSubmitOrderWeightSum(), 0f);

		// A type-4 message must raise the update dialog, checked here by its title.
		push(JPushInterface.ACTION_MESSAGE_RECEIVED, JsonUtils.objToJson(msg(4, "2", "")));
		assertEquals("软件更新", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void openingANotificationOpensTheApp() {
		// Opening a notification should start MainActivity with OPENED set to NOTIFICATION; no
		// home screen is built first.
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "");
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("NOTIFICATION", next.getStringExtra("OPENED"));
	}

	@Test
	public void pushAliasIsTheUserIdAfterLoginAndTheDeviceIdAfterLogout() throws Exception {
		String id = server.addUser("13800000001", "123456", "张三");
		ATSHome home = home();
		// Before any login the alias is the device id.
		assertEquals(DeviceUtils.getDeviceId(home), JPushInterface.getAlias());
		login("13800000001", "123456");
		assertEquals(id, JPushInterface.getAlias());

		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_personal);
		// Idling lets the personal tab start before its logout button is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		main.getCurrentActivity().findViewById(R.id.logout_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the dialog performs the logout; the toast and the alias are checked after
		// idling the looper.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// After logout the alias goes back to the device id.
		assertEquals(DeviceUtils.getDeviceId(home), JPushInterface.getAlias());
	}
}
