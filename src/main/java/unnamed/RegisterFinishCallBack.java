/*
 * Ends the final registration request: it dismisses the screen's stored progress dialog, finishes
 * the screen on reply code "100", and shows the outcome in a toast.
 */
package unnamed;

import android.widget.Toast;

import com.ats.app.ATSUserReg;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;

/**
 * 注册回调类
 */
public final class RegisterFinishCallBack implements AsyncRequestCallBack
{
	final ATSUserReg userReg;
	
	public RegisterFinishCallBack(ATSUserReg userReg)
	{
		this.userReg=userReg;
	}
	@Override
	public void AsyncRequestStart()
	{
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseVO)
	{
		// The start hook here stores no dialog, so an earlier step must already have stored one.
		ATSUserReg.getProgressDialog(userReg).dismiss();
		if(responseVO!=null)
		{
			if(responseVO.getCode().equals("100"))
			{
				userReg.finish();
			}
			// This runs for success and failure codes alike.
			Toast.makeText(userReg, responseVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
		}else
		{
			Toast.makeText(userReg, "请求服务器出错", Toast.LENGTH_SHORT).show();
		}
	}
	
}
