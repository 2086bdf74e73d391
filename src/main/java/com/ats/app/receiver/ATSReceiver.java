/*
 * Handles JPush broadcasts: every incoming intent is logged with all its extras, and the branch
 * taken depends on the action. Registration, unregistration, notification arrival and rich-push
 * callbacks are only logged. A custom message is re-sent as a broadcast with action
 * "com.ats.app.ATSHome", limited to this app's package, with the payload under "data". Tapping a
 * notification starts MainActivity in a new task, marked as opened from a notification.
 */
package com.ats.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ats.app.MainActivity;

public class ATSReceiver extends BroadcastReceiver {
	private static final String TAG = "ATSReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// printBundle runs before the action is checked, so the extras of every action are logged.
		Log.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The registration id is only logged; nothing here stores it.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "接收Registration Id : " + regId);
					
		} else if (JPushInterface.ACTION_UNREGISTER.equals(intent.getAction())) {
			Log.d(TAG, "接收UnRegistration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
				
		} else if(JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			String data = bundle.getString(JPushInterface.EXTRA_MESSAGE);
			// Receivers that listen for this action string get the message text under the "data"
			// extra.
			Intent sendIntent = new Intent("com.ats.app.ATSHome");
			// 消息只发给本应用的首页，别的应用收不到
			sendIntent.setPackage(context.getPackageName());
			sendIntent.putExtra("data", data);
			context.sendBroadcast(sendIntent);
				
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接收到推送下来的通知");
			// getInt returns 0 when the notification id is missing.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "接收到推送下来的通知的ID: " + notifactionId);
				
		} else if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			
			//打开自定义的Activity
			Intent i = new Intent(context, MainActivity.class);
			// Tells MainActivity that it was opened by tapping a notification.
			i.putExtra("OPENED", "NOTIFICATION");
			// A receiver's context is not an Activity, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If MainActivity is already in the task, the activities above it are closed and it is
			// brought forward instead of a second copy being stacked.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
				
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
				
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * The notification id is stored as an int, so it is read with getInt; every other key is read
	 * with getString, which yields null for values that are not strings.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
