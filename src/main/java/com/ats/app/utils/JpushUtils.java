/*
 * Registers a push alias by posting message 1001, with the alias attached, to a JpushHandler, and
 * resumes push when it is stopped. Each instance creates its context reference, handler and alias
 * callback once. The handler and callback each receive the instance at construction, and the
 * static accessors that take an instance expose those fields.
 */
package com.ats.app.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import unnamed.JpushHandler;
import unnamed.JpushTagAliasCallback;

/**
 * 极光推送：以用户ID（未登录时为设备号）注册别名
 */
public class JpushUtils {
	private static final String TAG = "JpushUtils";

	private final Context context;
	private final Handler handler;
	private final TagAliasCallback aliasCallback;

	public JpushUtils(Context context) {
		this.context = context;
		this.handler = new JpushHandler(this);
		this.aliasCallback = new JpushTagAliasCallback(this);
	}

	public void RegisterJpush(String alias) {
		// A null or empty alias posts nothing.
		if (TextUtils.isEmpty(alias)) {
			return;
		}
		handler.sendMessage(handler.obtainMessage(1001, alias));
	}

	public void ResumeJpush() {
		// Acts only when isPushStopped reports true, so repeated calls do not resume again.
		if (JPushInterface.isPushStopped(context)) {
			JPushInterface.resumePush(context);
		}
	}

	public static String getTag() {
		return TAG;
	}

	public static Context getContext(JpushUtils utils) {
		return utils.context;
	}

	public static Handler getHandler(JpushUtils utils) {
		return utils.handler;
	}

	public static TagAliasCallback getAliasCallback(JpushUtils utils) {
		return utils.aliasCallback;
	}
}
