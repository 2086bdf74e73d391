/*
 * Collects the old password, the new one and its repeat. On OK it validates them and either toasts
 * the first problem or hands the old and new passwords to the EditpwdCallback. Cancel dismisses
 * the dialog, but OK never does, so the callback has to close it if that is wanted. Both
 * constructors cast the context to Activity, so any other kind of context throws
 * ClassCastException.
 */
package com.ats.app.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ats.app.R;
import com.ats.app.callback.EditpwdCallback;
import com.ats.app.entity.CheckResult;
import com.ats.app.utils.ToastUtils;

public class EditPwdDialog extends Dialog implements View.OnClickListener {

	private Context context;
	private Activity activity;
	private EditpwdCallback callback;

	private EditText oldPwdView;
	private EditText newPwdView;
	private EditText confirmPwdView;
	private Button cancelButton;
	private Button okButton;

	public EditPwdDialog(Context context) {
		super(context);
		this.context = context;
		this.activity = (Activity) context;
	}

	public EditPwdDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		this.activity = (Activity) context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_editpwd);

		oldPwdView = (EditText) this.findViewById(R.id.user_edit_pwd_old);
		newPwdView = (EditText) this.findViewById(R.id.user_edit_pwd_new);
		confirmPwdView = (EditText) this.findViewById(R.id.user_edit_pwd_new_confirm);
		cancelButton = (Button) this.findViewById(R.id.dialog_cancel);
		okButton = (Button) this.findViewById(R.id.dialog_ok);

		cancelButton.setOnClickListener(this);
		okButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_cancel:
			this.dismiss();
			break;
		case R.id.dialog_ok:
			// The checks run in order and stop at the first failure. For example, an empty old
			// password together with mismatched new ones shows only the old-password message.
			CheckResult result = new CheckResult();
			result.setIsbo(true);
			String oldPwd = oldPwdView.getText().toString();
			String newPwd = newPwdView.getText().toString();
			String confirmPwd = confirmPwdView.getText().toString();

			if (TextUtils.isEmpty(oldPwd)) {
				result.setIsbo(false);
				result.setResultMsg("请输入原始密码");
			} else if (TextUtils.isEmpty(newPwd)) {
				result.setIsbo(false);
				result.setResultMsg("请输入新密码");
			} else if (TextUtils.isEmpty(confirmPwd)) {
				result.setIsbo(false);
				result.setResultMsg("请重复输入新密码");
			} else if (!newPwd.equals(confirmPwd)) {
				result.setIsbo(false);
				result.setResultMsg("新密码与重复密码不一致");
			}

			if (result.getIsbo()) {
				// With no callback set, a valid submission does nothing visible.
				if (callback != null) {
					// Re-reading the fields gives the same values that were already read above.
					oldPwd = oldPwdView.getText().toString();
					newPwd = newPwdView.getText().toString();
					callback.onEditPwd(oldPwd, newPwd);
				}
			} else {
				ToastUtils.show(context, result.getResultMsg());
			}
			break;

		}

	}

	public EditpwdCallback getEditpwdCallback() {
		return callback;
	}

	public void setEditpwdCallback(EditpwdCallback callback) {
		this.callback = callback;
	}
}
