/*
 * Runs the in-app update flow. When the server version code is higher than the installed one, it
 * shows a prompt dialog; on confirm, a progress dialog that cannot be dismissed opens and
 * ApkDownloadThread starts; an install intent then opens the saved package. The instance holds the
 * state of one update: save path, file name, progress, progress bar, dialog and cancel flag.
 * Static accessors that take the manager expose that state outside the class. setServiceCode must
 * come before checkUpdate, because a null code means there is no update.
 */
package com.ats.app.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.ats.app.R;

import java.io.File;

import unnamed.ApkDownloadThread;
import unnamed.UpdateCancelClickListener;
import unnamed.UpdateDismissClickListener;
import unnamed.UpdateDownloadClickListener;
import unnamed.UpdateManagerHandler;

/**
 * 软件更新类
 */
public class UpdateManager {
	private int progress;
	private boolean cancelUpdate = false;
	/* 下载保存路径 */
	private String savePath;
	/* 安装包名称 */
	private String fileName = DateUtils.getDateFromate("yyyyMMddHHmmss") + ".apk";
	private Context context;
	private ProgressBar progressBar;
	private Dialog progressDialog;
	private Integer serviceCode;
	private Handler handler = new UpdateManagerHandler(this);

	public UpdateManager(Context context) {
		this.context = context;
	}

	public Integer getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(Integer serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void checkUpdate() {
		// No dialog appears when isUpdate is false, and that includes the case where
		// setServiceCode was never called.
		if (isUpdate()) {
			// 显示提示对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("软件更新");
			builder.setMessage("检测到新版本，立即更新吗？");
			builder.setPositiveButton("更新", new UpdateDownloadClickListener(this));
			builder.setNegativeButton("稍后更新", new UpdateDismissClickListener(this));
			Dialog noticeDialog = builder.create();
			noticeDialog.show();
		}
	}

	/**
	 * 显示软件下载对话框
	 */
	public static void showDownloadDialog(UpdateManager updateManager) {
		// 构造软件下载对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(updateManager.context);
		builder.setTitle("正在更新");
		// 给下载对话框增加进度条
		final LayoutInflater inflater = LayoutInflater.from(updateManager.context);
		View v = inflater.inflate(R.layout.softupdate_progress, null);
		// Stored on the manager before the download thread starts, so getProgressBar already
		// returns this bar once the thread is running.
		updateManager.progressBar = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		// 取消更新
		builder.setNegativeButton("取消", new UpdateCancelClickListener(updateManager));
		// Back and outside taps do not close this dialog, which leaves the cancel button as the
		// only way out.
		builder.setCancelable(false);
		updateManager.progressDialog = builder.create();
		updateManager.progressDialog.show();
		// 下载文件
		new ApkDownloadThread(updateManager).start();
	}

	/**
	 * 检查软件是否有更新版本
	 * 
	 * @return
	 */
	public boolean isUpdate() {
		int versionCode = AppUtils.getVersionCode(context);
		// Example: serviceCode 12 against an installed 11 gives true; 11, 10 or null gives false.
		return serviceCode != null && serviceCode > versionCode;
	}

	/**
	 * 安装APK文件
	 */
	public static void installApk(UpdateManager manager) {
		File apkfile = new File(manager.savePath, manager.fileName);
		if (!apkfile.exists()) {
			return;
		}
		// 通过Intent安装APK文件
		Intent i = new Intent(Intent.ACTION_VIEW);
		// Needed when starting an activity from a Context that may not be an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
		manager.context.startActivity(i);
	}

	public static boolean isUpdateCancelled(UpdateManager manager) {
		return manager.cancelUpdate;
	}

	public static void cancelUpdate(UpdateManager manager) {
		// Only sets the flag. Nothing here stops a download or closes the dialog, so it takes
		// effect only where isUpdateCancelled is read.
		manager.cancelUpdate = true;
	}

	public static ProgressBar getProgressBar(UpdateManager manager) {
		return manager.progressBar;
	}

	public static Dialog getProgressDialog(UpdateManager manager) {
		return manager.progressDialog;
	}

	public static String getFileName(UpdateManager manager) {
		return manager.fileName;
	}

	public static Handler getHandler(UpdateManager manager) {
		return manager.handler;
	}

	public static void setProgress(UpdateManager manager, int progress) {
		// Only stores the number; the progress bar is not touched here.
		manager.progress = progress;
	}

	public static void setSavePath(UpdateManager manager, String savePath) {
		manager.savePath = savePath;
	}

	public static String getSavePath(UpdateManager manager) {
		return manager.savePath;
	}

	public static int getProgress(UpdateManager manager) {
		return manager.progress;
	}
}
