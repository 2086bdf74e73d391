/*
 * Handles the confirm button of the logout dialog on ATSPersonal. When no user is stored, it shows
 * a jump dialog; otherwise it wipes the stored and in-memory user.
 */
package unnamed;

import com.ats.app.ATSPersonal;
import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.DeviceUtils;
import com.ats.app.utils.DialogUtils;
import com.ats.app.utils.ToastUtils;

import java.util.List;

// 退出登录事件
public final class LogoutDialogCallback implements DialogCallback {
	final ATSPersonal activity;
	
	public LogoutDialogCallback(ATSPersonal ac){
		activity = ac;
	}

	@Override
	public final void onDialogYes() {
		
		List<UserInfo> userinfos = ATSPersonal.getDbUtils(activity).queryAll(UserInfo.class);
		// An empty list means nobody is logged in, while a null list falls through to the logout
		// branch.
		if(userinfos != null && userinfos.size() <= 0)
		{
			DialogUtils.showJumpDialog(activity);
			
		}else{

			// Both the database rows and the app's in-memory user are cleared.
			ATSPersonal.getDbUtils(activity).delete(UserInfo.class);
			ATSPersonal.getApp(activity).setUserInfo(null);
			// 注册极光推送
			ATSPersonal.getJpushUtils(activity).RegisterJpush(DeviceUtils.getDeviceId(activity));
			ToastUtils.show(activity, "退出成功");
			// 修改用户名称！
			ATSPersonal.getUserNameText(activity).setText("未登录");
		}
	}
}
