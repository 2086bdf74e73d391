/*
 * Callback for the app version check started from ATSPersonal. The start hook shows a progress
 * dialog and stores it on the activity. The end hook dismisses it and passes a non-empty data
 * string to handleVersionResult.
 */
package unnamed;

import android.app.ProgressDialog;
import android.text.TextUtils;

import com.ats.app.ATSPersonal;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

// 版本检查异步请求回调函数
public final class VersionCheckRequestCallback implements AsyncRequestCallBack 
{
	final ATSPersonal activity;
	
	public VersionCheckRequestCallback(ATSPersonal ac){
		activity = ac;
	}

	@Override
	public final void AsyncRequestStart() 
	{
		ATSPersonal.setProgressDialog(activity, ProgressDialog.show(activity, "", "检查APP版本……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) 
	{
		ATSPersonal.getProgressDialog(activity).dismiss();
		// A null response only closes the dialog, and no message is shown.
		if (responseVo != null) 
		{
			if (responseVo.getCode().equals("100")) 
			{
				String data = responseVo.getData();
				// Code "100" with empty data is reported as an interface error.
				if (!TextUtils.isEmpty(data)) 
				{
					ATSPersonal.handleVersionResult(activity, data);
				} 
				else 
				{
					ToastUtils.show(activity, "接口错误");
				}
			} 
			else 
			{
				ToastUtils.show(activity, responseVo.getCodeMsg());
			}
		}
	}
}
