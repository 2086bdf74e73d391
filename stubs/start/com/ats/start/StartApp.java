/*
 * Start example (stubs/start): a short host program, not one of the tests. There is no phone
 * here, so Robolectric plays it: StartApp starts the replacement server (stubs/server) on a free
 * localhost port, points the setting ats.server at it, launches the app's launcher activity
 * (MainActivity) and prints what the screen shows.
 */
package com.ats.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.MainActivity;
import com.ats.app.R;
import com.ats.server.AtsServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(StartApp.class);
		if (!result.wasSuccessful()) {
			System.err.println(result.getFailures());
		}
		// Robolectric's main looper thread never ends on its own
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		AtsServer server = AtsServer.start(0);
		System.setProperty("ats.server", server.getUrl());
		System.out.println("replacement server: " + server.getUrl());
		try {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			Activity home = main.getCurrentActivity();
			System.out.println("== " + main.getString(R.string.app_name) + " ==");
			System.out.println("screen: " + home.getClass().getSimpleName());
			printTexts(home.getWindow().getDecorView(), "  ");
			RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tab_group);
			StringBuilder labels = new StringBuilder("tabs:");
			for (int i = 0; i < tabs.getChildCount(); i++) {
				RadioButton tab = (RadioButton) tabs.getChildAt(i);
				labels.append(' ').append(tab.isChecked() ? "[" + tab.getText() + "]" : tab.getText());
			}
			System.out.println(labels);
		} finally {
			server.stop();
		}
	}

	// 逐个打印可见的文字
	private static void printTexts(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i), indent);
			}
		}
	}
}
