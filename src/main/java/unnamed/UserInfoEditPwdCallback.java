/*
 * Passes the old and new password from the edit-password prompt unchanged to
 * ATSUserInfo.updatePassword for the given screen.
 */
package unnamed;

import com.ats.app.ATSUserInfo;
import com.ats.app.callback.EditpwdCallback;

public final class UserInfoEditPwdCallback implements EditpwdCallback {
	final ATSUserInfo userInfo;

	public UserInfoEditPwdCallback(ATSUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public void onEditPwd(String oldPassword, String newPassword) {
		ATSUserInfo.updatePassword(userInfo, oldPassword, newPassword);
	}
}
