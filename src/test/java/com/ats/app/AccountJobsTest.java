/*
 * Robolectric tests for the account flows: logging in from the personal tab, registering with an
 * SMS code, keeping a camera photo request alive across screen recreation, logging out, restoring
 * the saved user, editing profile fields and changing the password. Each test seeds users through
 * the base class's server object and drives the real screens with clicks and typed text. It waits
 * with until for asynchronous replies, then checks toasts, views, the local database and the
 * application's current user.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;


import com.ats.app.common.SysApplication;
import com.ats.app.db.DbUtils;
import com.ats.app.entity.UserInfo;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 账户：登录、注册、退出、个人页、修改资料与密码
 */
public class AccountJobsTest extends ServerTest {

	/**
	 * Checks that the newest alert dialog carries the given message and presses its positive
	 * button. It then drains the main looper so the button handler and anything it posts run
	 * before the test goes on.
	 */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static UserInfo savedUser() {
		// Reads the first stored UserInfo row. Callers expect exactly one after a login or save,
		// and get(0) throws on an empty table.
		return DbUtils.create(RuntimeEnvironment.getApplication()).queryAll(UserInfo.class).get(0);
	}

	@Test
	public void logInFromThePersonalTab() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		ATSPersonal personal = personalTab();
		assertEquals("未登录", text(personal, R.id.user_name_text));
		personal.findViewById(R.id.user_info_layout).performClick();
		confirm("您还未登录，请先登录");
		ATSLogin login = startNext(ATSLogin.class);

		login.findViewById(R.id.btnLogin).performClick();
		// Pressing login with both fields empty is refused at once, before any request is sent.
		assertEquals("请输入账号/密码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.etAccount, "13800000001");
		type(login, R.id.etPassword, "654321");
		login.findViewById(R.id.btnLogin).performClick();
		// The wrong password 654321 gets an asynchronous error toast and must leave the login
		// screen open. Only 123456 finishes it.
		until(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(login.isFinishing());

		type(login, R.id.etPassword, "123456");
		login.findViewById(R.id.btnLogin).performClick();
		until(() -> login.isFinishing());
		// A successful login stores the server's full name for the user in the local database.
		assertEquals("张三", savedUser().getFullName());
		// 回到个人页
		backToMain();
		assertEquals("张三", text(personal, R.id.user_name_text));
	}

	@Test
	public void registerThenLogIn() throws Exception {
		ATSLogin login = Robolectric.buildActivity(ATSLogin.class).setup().get();
		login.findViewById(R.id.tvRegister).performClick();
		ATSUserReg reg = startNext(ATSUserReg.class);
		type(reg, R.id.txtPhone, "13900000001");
		reg.findViewById(R.id.btnGetCode).performClick();
		until(() -> reg.findViewById(R.id.verCodeLayout).getVisibility() == View.VISIBLE);
		// The tip masks the middle four digits of the phone: 13900000001 becomes 139****0001.
		assertEquals("验证码短信已发送到139****0001", text(reg, R.id.lblTip));

		// Prefixing "x" to the real SMS code makes a guaranteed wrong code, so the 验证码错误 toast is
		// checked before the correct code is entered.
		type(reg, R.id.txtCode, "x" + server.getSmsCode("13900000001"));
		reg.findViewById(R.id.btnVerCode).performClick();
		until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(reg, R.id.txtCode, server.getSmsCode("13900000001"));
		reg.findViewById(R.id.btnVerCode).performClick();
		// The password step only becomes visible after the code is verified; the phone, code and
		// password steps are shown in that order.
		until(() -> reg.findViewById(R.id.inputInfoLayout).getVisibility() == View.VISIBLE);

		type(reg, R.id.txtPwd, "abc123");
		reg.findViewById(R.id.btnUserReg).performClick();
		until(() -> reg.isFinishing());
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		// Logging in with the new account proves the server stored the registration under that
		// phone.
		assertEquals("13900000001", login("13900000001", "abc123").getPhone());
	}

	@Test
	public void registrationCameraPhotoArrivesAfterTheScreenWasRecreated() throws Exception {
		// Clearing the fake media store's path first means the directory check below reads the
		// path recorded by this run.
		RealNameTest.FakeMediaStore.path = null;
		Robolectric.setupContentProvider(RealNameTest.FakeMediaStore.class, MediaStore.AUTHORITY);
		ATSUserReg reg = Robolectric.buildActivity(ATSUserReg.class).setup().get();
		reg.findViewById(R.id.lblPhoto).performClick();
		// Item 0 of the photo source dialog is the option that leads to the camera request read on
		// the next line.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult camera = shadowOf(reg).getNextStartedActivityForResult();
		// 相机不建目录：保存照片的目录已建好
		assertTrue(new File(RealNameTest.FakeMediaStore.path).getParentFile().isDirectory());
		// 相机在前台时系统回收了注册页，回来时重建
		Bundle saved = new Bundle();
		// Saving state and rebuilding the screen from that bundle mimics the system recreating it.
		// The camera result is then delivered to the new instance, which must not close.
		new Instrumentation().callActivityOnSaveInstanceState(reg, saved);
		ATSUserReg again = Robolectric.buildActivity(ATSUserReg.class).setup(saved).get();
		shadowOf(again).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertFalse(again.isFinishing());
	}

	@Test
	public void logOut() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		ATSPersonal personal = personalTab();
		personal.findViewById(R.id.logout_btn).performClick();
		confirm("确认退出");
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		assertEquals("未登录", text(personal, R.id.user_name_text));
		// Logout clears both the application's in-memory user and every UserInfo row in the local
		// database.
		assertNull(((SysApplication) personal.getApplication()).getUserInfo());
		assertTrue(DbUtils.create(personal).queryAll(UserInfo.class).isEmpty());
	}

	@Test
	public void personalPageShowsTheSavedUser() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		// 再次打开应用：用户从本机数据库恢复
		((SysApplication) RuntimeEnvironment.getApplication()).setUserInfo(null);
		ATSPersonal personal = personalTab();
		// The user was set to null above, so a non-null user here shows the personal tab reloaded
		// it.
		assertEquals("张三", ((SysApplication) personal.getApplication()).getUserInfo().getFullName());
		assertEquals("张三", text(personal, R.id.user_name_text));
		assertEquals("未认证", text(personal, R.id.real_name_status_text));
		// The version label shows "1.0".
		assertEquals("1.0", text(personal, R.id.version_text));
	}

	/**
	 * Seeds and logs in 张三, taps the user info row on the personal tab and returns the profile
	 * screen that the tap started.
	 */
	private ATSUserInfo userInfoScreen() throws Exception {
		server.addUser("13800000001", "123456", "张三");
		login("13800000001", "123456");
		personalTab().findViewById(R.id.user_info_layout).performClick();
		return startNext(ATSUserInfo.class);
	}

	@Test
	public void editUserInfo() throws Exception {
		ATSUserInfo screen = userInfoScreen();
		screen.findViewById(R.id.btn_save).performClick();
		// Saving with nothing chosen names the first missing field. The following saves show the
		// order of checks: area, then sex, then job.
		assertEquals("请选择区域", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.layout_province).performClick();
		IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
		ATSAreaSel area = Robolectric.buildActivity(ATSAreaSel.class, pick.intent).setup().get();
		ListView list = (ListView) area.findViewById(R.id.area_sel_listview);
		// Three taps on row 0 walk the picker from province to city to district, and the picker is
		// expected to be closing afterwards.
		for (int i = 0; i < 3; i++) {
			shadowOf(list).performItemClick(0);
		}
		assertTrue(area.isFinishing());
		shadowOf(screen).receiveResult(pick.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		pickDict(screen.findViewById(R.id.layout_sex), 1);
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals("请选择职业", ShadowToast.getTextOfLatestToast());
		pickDict(screen.findViewById(R.id.layout_jobType), 2);

		// The month argument is zero-based, as in Calendar: 1990, 4, 6 is stored as "1990-05-06".
		pickDate(screen.findViewById(R.id.layout_brithday), 1990, 4, 6);
		type(screen, R.id.edit_nickname, "小张");
		type(screen, R.id.edit_address, "湖滨路1号");
		screen.findViewById(R.id.btn_save).performClick();
		// The save reply is asynchronous, so the test polls the stored sex until it reads 女, the
		// value chosen at index 1.
		until(() -> "女".equals(savedUser().getSexValue()));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		UserInfo user = savedUser();
		// The province label joins the stored province, city and area with single spaces.
		assertEquals(text(screen, R.id.lbl_province), user.getProvince() + " " + user.getCity() + " " + user.getArea());
		assertEquals("车主", user.getJobTypeValue());
		assertEquals("1990-05-06", user.getBrithday());
		assertEquals("小张", user.getNickName());
		assertEquals("湖滨路1号", user.getAddress());
	}

	@Test
	public void changePassword() throws Exception {
		ATSUserInfo screen = userInfoScreen();
		screen.findViewById(R.id.btn_changepwd).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.user_edit_pwd_old)).setText("123456");
		((EditText) dialog.findViewById(R.id.user_edit_pwd_new)).setText("888888");
		((EditText) dialog.findViewById(R.id.user_edit_pwd_new_confirm)).setText("888889");
		dialog.findViewById(R.id.dialog_ok).performClick();
		// The confirmation 888889 differs from 888888, so the dialog refuses before sending
		// anything and stays open.
		assertEquals("新密码与重复密码不一致", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.user_edit_pwd_new_confirm)).setText("888888");
		dialog.findViewById(R.id.dialog_ok).performClick();
		until(() -> !dialog.isShowing());
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Logging in with 888888 afterwards proves the server now holds the new password.
		assertEquals("张三", login("13800000001", "888888").getFullName());
	}
}
