/*
 * Shows two prompt dialogs: a confirm/cancel dialog whose positive button uses
 * ConfirmDialogClickListener, and a login prompt whose positive button uses GoToLoginClickListener
 * with the given context. The cancel button in both uses NoOpDialogListener. One static
 * DialogCallback is shared by all callers, so each setDialogCallback call replaces the previous
 * one.
 */
package com.ats.app.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.ats.app.callback.DialogCallback;

import unnamed.ConfirmDialogClickListener;
import unnamed.GoToLoginClickListener;
import unnamed.NoOpDialogListener;

/**
 * 通用提示对话框
 */
public class DialogUtils {
	// 确认按钮的回调（调用方先显示对话框，再注册回调）
	private static DialogCallback dialogCallback;

	/**
	 * 是/否对话框，确认时调用已注册的DialogCallback
	 */
	public static void showYesOrNoDialog(Context context, String msg, String yesLabel) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton(yesLabel, new ConfirmDialogClickListener())
				.setNegativeButton("取消", new NoOpDialogListener())
				.show();
	}

	/**
	 * 未登录时提示并跳转到登录页面
	 */
	public static void showJumpDialog(Context context) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("您还未登录，请先登录")
				.setPositiveButton("登录", new GoToLoginClickListener(context))
				.setNegativeButton("取消", new NoOpDialogListener())
				.show();
	}

	public static void setDialogCallback(DialogCallback callback) {
		dialogCallback = callback;
	}

	public static DialogCallback getDialogCallBack() {
		return dialogCallback;
	}
}
