/*
 * Empty shadow classes that replace Robolectric's default shadows for the tab framework, so the
 * real TabHost, TabSpec, ActivityGroup and TabActivity code runs and starts tab activities. A
 * shadow that declares no @Implementation methods lets the real methods run. The one method given
 * here answers the SDK sandbox check for embedded activities.
 */
package com.ats.app;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric 替 TabActivity/TabHost 装了不启动标签页 Activity 的假实现；这几个影子类让真实的
 * TabHost 与 LocalActivityManager 运行，标签页里的 Activity 像在手机上一样启动（见 robolectric.properties）
 */
public class PhoneShadows {

	/**
	 * Extends ShadowViewGroup so the view hierarchy support Robolectric gives view groups stays in
	 * place.
	 */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * Extends ShadowActivity so activity bookkeeping, such as started intents and results, still
	 * works for the group.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Mirrors the framework's own chain, in which TabActivity extends ActivityGroup.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** 启动内嵌 Activity 时的 SDK 沙箱检查：这里没有沙箱 */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class NoSdkSandbox {
		/**
		 * isInAndroidSdk = false because the class is hidden from the public SDK.
		 */
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// No intent is ever treated as a sandbox activity intent, so embedded activities start
			// normally.
			return false;
		}
	}
}
