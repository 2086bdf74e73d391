/*
 * Opens a dictionary-selection dialog in the MyDictDialog style. It sets the title and dictionary
 * type, attaches a DictSelectCallback bound to the given layout and text view, and then calls
 * initDialogData once the setup is done.
 */
package com.ats.app.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.common.DictionaryDialog;

import unnamed.DictSelectCallback;

/**
 * 数据字典选择对话框
 */
public class InfoDialogUtils {
	/**
	 * 读取字典dictTypeCode并弹出选择，选中后在itemLayout上记下代码和名称，valueText显示名称
	 */
	public static void openInfoDialog(Context context, String title, String dictTypeCode, View itemLayout, TextView valueText) {
		DictionaryDialog dialog = new DictionaryDialog(context, R.style.MyDictDialog);
		dialog.setDialogTitle(title);
		dialog.setDictName(dictTypeCode);
		dialog.setDictDialogCallBack(new DictSelectCallback(dialog, itemLayout, valueText));
		dialog.initDialogData();
	}
}
