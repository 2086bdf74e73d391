/*
 * Drives the login request for ATSLogin: the start hook shows a progress dialog saved on the
 * activity, and the end hook dismisses it before it reads the response. On code "100" with a
 * non-null parse result, the stored UserInfo is replaced, set on the app, used to register push by
 * user id, and the login screen closes. A null parse result or another code shows a message, and a
 * null response only dismisses the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSLogin;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.JpushUtils;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.lang.reflect.Type;

// 登录异步请求回调函数
public final class LoginRequestCallback implements AsyncRequestCallBack 
{
	final ATSLogin activity;
	
	public LoginRequestCallback(ATSLogin ac){
		activity = ac;
	}

	@Override
	public final void AsyncRequestStart() {
		ATSLogin.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在登录……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) {
		ATSLogin.getProgressDialog(activity).dismiss();
		
		if (responseVo != null) {
			if (responseVo.getCode().equals("100")) {
				Type type = new UserInfoTypeToken(this).getType();
				UserInfo userinfo = JsonUtils.jsonToObj(type, responseVo.getData());
				if (userinfo != null) {
					// 保存用户信息
					ATSLogin.getDbUtils(activity).delete(UserInfo.class);
					ATSLogin.getDbUtils(activity).insert(userinfo);
					ATSLogin.getApp(activity).setUserInfo(userinfo);
					// 注册极光推送
					JpushUtils jpushUtils = new JpushUtils(activity);
					jpushUtils.RegisterJpush(userinfo.getId());

					// The screen finishes only on this path, so it stays open after any failure.
					activity.finish();
				} else {
					ToastUtils.show(activity, "返回信息错误");
				}
			} else {
				Toast.makeText(activity, responseVo.getCodeMsg(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
