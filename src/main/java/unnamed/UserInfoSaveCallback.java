/*
 * Reports a save request to ATSUserInfo. A modal progress dialog is shown at start and dismissed
 * at end, even when the response is null.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ats.app.ATSUserInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

public final class UserInfoSaveCallback implements AsyncRequestCallBack {
	final ATSUserInfo userInfo;

	public UserInfoSaveCallback(ATSUserInfo mUserInfo) {
		this.userInfo = mUserInfo;
	}

	@Override
	public void AsyncRequestStart() {
		ATSUserInfo.setProgressDialog(userInfo, ProgressDialog.show(userInfo, "", "正在保存修改……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		ATSUserInfo.getProgressDialog(userInfo).dismiss();
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				// On code "100" the user info is reloaded, passing the progress dialog that was
				// just dismissed; any non-null response has its code message toasted.
				ATSUserInfo.loadUserInfo(userInfo, ATSUserInfo.getProgressDialog(userInfo));
			}
			ToastUtils.show(userInfo, responseContextVO.getCodeMsg());
		}
	}
}
