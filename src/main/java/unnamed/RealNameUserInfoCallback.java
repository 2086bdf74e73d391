/*
 * Handles the reply to the user-info query on the real-name screen. It closes the dialog passed
 * in, then acts on the code. On "100" it parses the data into a UserInfo, replaces the stored
 * UserInfo rows with it, sets it on the application object and finishes the screen. Other codes
 * toast the server's message and leave the screen open.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ats.app.ATSRealName;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.lang.reflect.Type;

public final class RealNameUserInfoCallback implements
		AsyncRequestCallBack {
	final ATSRealName realName;
	/**
	 * The dialog is handed in by the creator rather than made here, so a single dialog can span an
	 * earlier request and this one.
	 */
	private final ProgressDialog progressDialog;

	public RealNameUserInfoCallback(ATSRealName realName,ProgressDialog progressDialog) {
		this.realName = realName;
		this.progressDialog = progressDialog;
	}

	@Override
	public void AsyncRequestStart() {
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		progressDialog.dismiss();
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				Type type = new RealNameUserInfoTypeToken(this).getType();
				UserInfo userInfo = JsonUtils.jsonToObj(type, responseContextVO.getData());
				// All UserInfo rows are deleted before the insert, so one stored copy remains, and
				// the app gets that same instance.
				ATSRealName.getDbUtils(realName).delete(UserInfo.class);
				ATSRealName.getDbUtils(realName).insert(userInfo);
				ATSRealName.getApp(realName).setUserInfo(userInfo);
				realName.finish();
			} else {
				ToastUtils.show(realName, responseContextVO.getCodeMsg());
			}
		}
	}
}
