/*
 * Base class for the server-backed UI tests. Each test gets a fresh AtsServer started with port 0,
 * whose URL is published as the ats.server system property and cleared afterwards. Helpers drive
 * the app as a user would: they log in through the login screen, switch tabs, pick from dictionary
 * and date dialogs, and pull a list to refresh. Meanwhile until() keeps idling the main looper so
 * that results from background requests are delivered. call() reaches the server through the app's
 * own AsyncRequestService to set up data without the UI. mainScreen is set only by personalTab and
 * read by backToMain, so those two must be called in that order.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.common.DictionaryDialog;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.server.AtsServer;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 测试基类：每个测试前在本机空闲端口启动替代服务器并把 ats.server 指向它，测试后停止
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	protected AtsServer server;
	/**
	 * Set by personalTab; null until then.
	 */
	protected ActivityController<MainActivity> mainScreen;

	@Before
	public void startServer() throws Exception {
		server = AtsServer.start(0);
		// Set before each test body runs and cleared in stopServer, so one test's URL never
		// carries into the next.
		System.setProperty("ats.server", server.getUrl());
	}

	@After
	public void stopServer() {
		server.stop();
		System.clearProperty("ats.server");
	}

	/** 像界面那样经 AsyncRequestService 调用接口（参数为 键, 值, 键, 值…），返回回调收到的应答 */
	protected ResponseContextVO call(String name, Object... keyValues) throws Exception {
		JSONObject json = new JSONObject();
		// Keys sit at even indexes and values at odd ones. An odd-length list throws
		// ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
		for (int i = 0; i < keyValues.length; i += 2) {
			json.put((String) keyValues[i], keyValues[i + 1]);
		}
		// A one-element array, because the anonymous callback can only capture effectively final
		// locals.
		final ResponseContextVO[] result = new ResponseContextVO[1];
		AsyncRequestService s = new AsyncRequestService(Constants.getHttpUrl(name));
		s.setAsyncRequestCallBack(new AsyncRequestCallBack() {
			public void AsyncRequestStart() {
			}

			public void AsyncRequestEnd(ResponseContextVO r) {
				result[0] = r;
			}
		});
		s.execute(json.toString());
		// Waits up to 10 seconds for the background part; running out of time throws
		// TimeoutException.
		s.get(10, TimeUnit.SECONDS);
		// Runs callbacks posted to the main looper so AsyncRequestEnd can fill result[0]. If the
		// callback never ran, null is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	/** 等到条件成立：界面的请求在后台线程上跑，其间反复处理主线程消息（最多 10 秒） */
	protected static void until(BooleanSupplier condition) throws InterruptedException {
		// 500 rounds of 20 ms each is about 10 seconds, plus the time spent idling.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("等待超时");
	}

	/** 像用户那样在登录页输入手机号和密码登录，返回登录后的用户 */
	protected static UserInfo login(String phone, String pwd) throws InterruptedException {
		final ATSLogin activity = Robolectric.buildActivity(ATSLogin.class).setup().get();
		((EditText) activity.findViewById(R.id.etAccount)).setText(phone);
		((EditText) activity.findViewById(R.id.etPassword)).setText(pwd);
		activity.findViewById(R.id.btnLogin).performClick();
		// Waits for the login screen to finish; if it never does, until() throws its timeout
		// error.
		until(() -> activity.isFinishing());
		return ((SysApplication) activity.getApplication()).getUserInfo();
	}

	/** 启动应用并切到“个人”页 */
	protected ATSPersonal personalTab() {
		// Kept in mainScreen so backToMain can pause and resume this same activity.
		mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainScreen.get();
		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_personal);
		shadowOf(Looper.getMainLooper()).idle();
		return (ATSPersonal) main.getCurrentActivity();
	}

	/** 从打开的界面回到主界面（当前页随之 onResume） */
	protected void backToMain() {
		// Pausing and then resuming replays what happens when an opened screen closes, so the
		// current tab refreshes. This throws NullPointerException unless personalTab ran first.
		mainScreen.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 启动应用，停在首页 */
	protected static MainActivity start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/** 注册一个用户并登录，返回其 id */
	protected String me() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		return login("13800000001", "123456").getId();
	}

	/** 应用刚打开的下一个界面（须为 screen），像系统那样把它启动起来 */
	protected static <T extends Activity> T startNext(Class<T> screen) {
		// Consumes the next started intent. If nothing was started, next is null and the assertion
		// line throws.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** 列表第 i 行（如用户所见，不计表头） */
	protected static View row(ListView list, int i) {
		// A null convertView makes the adapter build a fresh row, independent of what is on
		// screen.
		return list.getAdapter().getView(i + list.getHeaderViewsCount(), null, list);
	}

	/** 列表的数据行数（不计表头、表尾） */
	protected static int rows(ListView list) {
		// For example, a count of 12 with one header and one footer gives 10; a list with no
		// adapter gives 0.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** 点一个字典行，等字典对话框从 getdictinfo 取到数据弹出，返回它的列表 */
	protected static ListView dictList(View row) throws InterruptedException {
		row.performClick();
		until(() -> ShadowDialog.getLatestDialog() instanceof DictionaryDialog && ShadowDialog.getLatestDialog().isShowing());
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dictionary_list_view);
	}

	/** 点一个字典行，在弹出的字典里选第 index 项 */
	protected static void pickDict(View row, int index) throws InterruptedException {
		// Unlike Screens.click, index is passed as the raw position and id, with no header offset.
		dictList(row).performItemClick(null, index, index);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 点一个日期行，在弹出的日期对话框里选定日期（月从 0 起）后点确定 */
	protected static void pickDate(View row, int year, int month, int day) {
		row.performClick();
		AlertDialog date = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) date.findViewById(R.id.et_date)).updateDate(year, month, day);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 手指从列表顶部往下拖再松开 */
	protected static void pullDown(ListView list) {
		long t = SystemClock.uptimeMillis();
		// Touches down at the top left, moves down in 50-pixel steps to y = 1000 with event times
		// 1 ms per pixel, then lifts at 1000.
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		for (int y = 50; y <= 1000; y += 50) {
			list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 0, y, 0));
		}
		list.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 0, 1000, 0));
	}

	/** 服务器停掉后下拉刷新：请求出错也要结束刷新，列表头回到“下拉刷新” */
	protected void refreshWhileServerIsDown(ListView list) throws InterruptedException {
		// Waits for the first load to end so the pull does not overlap it.
		until(() -> list.getVisibility() == View.VISIBLE);
		server.stop();
		pullDown(list);
		TextView tip = (TextView) list.findViewById(R.id.head_tipsTextView);
		// Checked right after the pull, before any idling, so the header must switch to refreshing
		// on release.
		assertEquals("正在刷新…", tip.getText().toString());
		until(() -> "下拉刷新".equals(tip.getText().toString()));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 按类型再解析一次应答的 data */
	protected static <T> T data(ResponseContextVO r, TypeToken<T> type) {
		// Parses r.getData() again as JSON into the given generic type, for example a TypeToken of
		// a list.
		return JsonUtils.jsonToObj(type.getType(), r.getData());
	}
}
