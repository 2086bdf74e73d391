/*
 * Shows a pick list of dictionary entries for one type code. initDialogData posts {"typeCode":
 * dictName} asynchronously to the getdictinfo URL and gives a DictionaryRequestCallback this
 * dialog to handle the reply. onCreate reads the title and list only once, so setDialogTitle and
 * setDataList must run before the dialog is first shown. The static accessors let any class that
 * holds the dialog reach its private list, selection callback and progress dialog.
 */
package com.ats.app.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.adapter.DictionaryListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.callback.DictDialogCallBack;
import com.ats.app.entity.DictConfigInfo;

import java.util.List;

import org.json.JSONObject;

import unnamed.DictionaryItemClickListener;
import unnamed.DictionaryRequestCallback;

public class DictionaryDialog extends Dialog implements android.view.View.OnClickListener {

	public Context context;
	private String dialogTitle;
	private String dictName;
	private TextView titleView;
	private Button closeButton;
	private ListView listView;
	private DictDialogCallBack callback;
	private DictionaryListAdapter adapter;
	private List<DictConfigInfo> dictList;
	private JSONObject requestJson;
	private AsyncRequestService asyncService;
	private ProgressDialog progressDialog = null;

	public DictionaryDialog(Context context) {
		super(context);
		this.context = context;
	}

	public DictionaryDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_dict);
		listView = (ListView) findViewById(R.id.dictionary_list_view);
		titleView = (TextView) findViewById(R.id.dict_dialog_title);
		closeButton = (Button) findViewById(R.id.dialog_cancel);

		// dialogTitle is read only here, so setting the title after onCreate leaves the shown text
		// unchanged.
		titleView.setText(dialogTitle);
		closeButton.setOnClickListener(this);

		// The adapter receives the list object that dictList holds at this moment, so a later
		// setDataList only swaps the field and does not pass the new list to this adapter.
		adapter = new DictionaryListAdapter(context, dictList);
		listView.setAdapter(adapter);
		// The listener is given this dialog rather than the list or callback, so it can reach both
		// through the static accessors.
		listView.setOnItemClickListener(new DictionaryItemClickListener(this));
	}

	public String getDialogTitle() {
		return dialogTitle;
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}

	public DictDialogCallBack getDictDialogCallBack() {
		return callback;
	}

	public void setDictDialogCallBack(DictDialogCallBack callback) {
		this.callback = callback;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_cancel:
			dismiss();
			break;
		}
	}

	/**
	 * Call this after setDictName, because the request body is built from dictName here. The data
	 * arrives later through DictionaryRequestCallback, not as a return value.
	 */
	public void initDialogData() {
		requestJson = new JSONObject();
		try {
			// A JSONException from put is swallowed, so the request is still sent.
			requestJson.put("typeCode", dictName);
		} catch (Exception e) {

		}
		String requestBody = requestJson.toString();

		asyncService = new AsyncRequestService(Constants.getHttpUrl("getdictinfo"));
		asyncService.setAsyncRequestCallBack(new DictionaryRequestCallback(this));
		asyncService.execute(requestBody);

	}

	/**
	 * Static helpers that read or replace the private fields of a given dialog for code outside
	 * this class.
	 */
	public static void setDataList(DictionaryDialog dialog, List<DictConfigInfo> dictList) {
		dialog.dictList = dictList;
	}

	public static DictDialogCallBack getSelectListener(DictionaryDialog dialog) {
		return dialog.callback;
	}

	public static void setProgressDialog(DictionaryDialog dialog, ProgressDialog progressDialog) {
		dialog.progressDialog = progressDialog;
	}

	public static ProgressDialog getProgressDialog(DictionaryDialog dialog) {
		return dialog.progressDialog;
	}
}
