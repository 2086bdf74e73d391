/*
 * Reports a password change request to ATSUserInfo. A modal progress dialog is stored on the
 * activity at start and dismissed at end, before the response is checked, so it closes even when
 * the response is null.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ats.app.ATSUserInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

public final class UserInfoPasswordCallback implements AsyncRequestCallBack {
	final ATSUserInfo userInfo;

	public UserInfoPasswordCallback(ATSUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public void AsyncRequestStart() {
		ATSUserInfo.setProgressDialog(userInfo, ProgressDialog.show(userInfo, "", "正在修改密码……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		ATSUserInfo.getProgressDialog(userInfo).dismiss();
		if (null != responseContextVO) {
			// Code "100" counts as success and closes the password dialog when one exists; the
			// code message is toasted either way.
			if (responseContextVO.getCode().equals("100")) {
				if (null != ATSUserInfo.getEditPwdDialog(userInfo)) {
					ATSUserInfo.getEditPwdDialog(userInfo).dismiss();
				}
			}
			ToastUtils.show(userInfo, responseContextVO.getCodeMsg());
		}
	}
}
