/*
 * Checks MainActivity's tab host: it opens on the home tab with its title bar, each bottom tab
 * shows its own screen class, and a login-only button on the home screen asks the user to log in.
 * When that prompt is confirmed, the next started activity must be the login screen.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends ServerTest {

	@Test
	public void startsOnTheHomeTab() {
		Activity home = start().getCurrentActivity();
		assertTrue(home instanceof ATSHome);
		assertEquals("渔讯淡水鱼交易平台", ((TextView) home.findViewById(R.id.barTitle)).getText().toString());
	}

	@Test
	public void eachTabOpensItsScreen() {
		MainActivity main = start();
		RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_group);
		// Home comes last because the app starts on it, and checking the tab that is already
		// selected would not fire a change; the two arrays are paired by index.
		int[] ids = { R.id.tab_rb_deal, R.id.tab_rb_logistics, R.id.tab_rb_personal, R.id.tab_rb_home };
		Class<?>[] screens = { ATSDeal.class, ATSLogistics.class, ATSPersonal.class, ATSHome.class };
		for (int i = 0; i < ids.length; i++) {
			tabs.check(ids[i]);
			// The tab's activity is started through the looper, so it is drained before the class
			// check.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(screens[i], main.getCurrentActivity().getClass());
		}
	}

	@Test
	public void loginOnlyMenuItemAsksToLogIn() {
		Activity home = start().getCurrentActivity();
		// No user is logged in here, so the buy-fish button must be refused with a prompt.
		home.findViewById(R.id.btnBuyFish).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还未登录，请先登录", shadowOf(dialog).getMessage().toString());
		// Accepting the prompt should start ATSLogin, read from the application's queue of started
		// activities.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ATSLogin.class.getName(), next.getComponent().getClassName());
	}
}
