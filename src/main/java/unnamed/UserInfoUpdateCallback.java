/*
 * Handles the reply to a user-info update. It closes the dialog handed in, then acts on the code.
 * On "100" it parses the data into a UserInfo, replaces the stored UserInfo rows with it and sets
 * it on the application object; other codes toast the server's message. Unlike the real-name flow,
 * the screen stays open.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ats.app.ATSUserInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.lang.reflect.Type;

public final class UserInfoUpdateCallback implements
		AsyncRequestCallBack {
	final ATSUserInfo userInfo;
	private final ProgressDialog progressDialog;

	public UserInfoUpdateCallback(ATSUserInfo userInfo, ProgressDialog progressDialog) {
		this.userInfo = userInfo;
		this.progressDialog = progressDialog;
	}

	@Override
	public void AsyncRequestStart() {
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		// The dialog is dismissed before the response is checked, so it closes for every reply,
		// including null.
		progressDialog.dismiss();
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				Type type = new UserInfoUpdateTypeToken(this).getType();
				UserInfo newUser = JsonUtils.jsonToObj(type, responseContextVO.getData());
				
				// All UserInfo rows are deleted before the insert, so one stored row remains, and
				// the app then holds the same instance as the database.
				ATSUserInfo.getDbUtils(userInfo).delete(UserInfo.class);
				ATSUserInfo.getDbUtils(userInfo).insert(newUser);
				
				ATSUserInfo.getApp(userInfo).setUserInfo(newUser);
			}else {
				ToastUtils.show(userInfo, responseContextVO.getCodeMsg());
			}
		}
	}
}
