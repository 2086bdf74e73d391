/*
 * Handles the authentication-status request for ATSPersonal: AsyncRequestStart shows a progress
 * dialog and stores it on the activity, and AsyncRequestEnd dismisses that same dialog, so Start
 * must run before End. On code "100" the data is parsed as UserInfo, saved, set on the app and
 * shown as the real-name status; any other code is toasted, and a null response only closes the
 * dialog.
 */
package unnamed;

import android.app.ProgressDialog;

import com.ats.app.ATSPersonal;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.lang.reflect.Type;

public final class AuthStatusRequestCallback implements AsyncRequestCallBack 
{
	final ATSPersonal activity;
	
	public AuthStatusRequestCallback(ATSPersonal ac) 
	{
		activity = ac;
	}

	@Override
	public final void AsyncRequestStart() 
	{
		ATSPersonal.setProgressDialog(activity, ProgressDialog.show(activity, "", "检查认证状态……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) 
	{
		ATSPersonal.getProgressDialog(activity).dismiss();
		if (responseVo != null) 
		{
			if (responseVo.getCode().equals("100")) 
			{
				Type type = new AuthUserInfoTypeToken(this).getType();
				UserInfo userinfo = JsonUtils.jsonToObj(type, responseVo.getData());

				// Existing UserInfo rows are deleted before the insert, so the stored record is
				// replaced rather than added to.
				ATSPersonal.getDbUtils(activity).delete(UserInfo.class);
				ATSPersonal.getDbUtils(activity).insert(userinfo);
				ATSPersonal.getApp(activity).setUserInfo(userinfo);
				ATSPersonal.getRealNameStatusText(activity).setText(userinfo.getRealNameStatusValue());
			} 
			else 
			{
				ToastUtils.show(activity, responseVo.getCodeMsg());
			}
		}
	}
}
