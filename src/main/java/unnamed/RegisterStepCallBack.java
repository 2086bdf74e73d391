/*
 * Handles one registration step request. Its start hook stores a new progress dialog on the screen
 * and its end hook dismisses that dialog, so start must run first. On reply code "100" it restyles
 * the three step labels and shows only the detail section. Any other code toasts the reply
 * message, and a null reply toasts a server-error notice.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.ats.app.ATSUserReg;
import com.ats.app.R;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;

/**
 * 注册步骤回调类
 */
public final class RegisterStepCallBack implements AsyncRequestCallBack
{
	final ATSUserReg userReg;
	
	public RegisterStepCallBack(ATSUserReg userReg)
	{
		this.userReg=userReg;
	}
	@Override
	public void AsyncRequestStart()
	{
		ATSUserReg.setProgressDialog(userReg, ProgressDialog.show(userReg, "", "正在请求……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseVO)
	{
		ATSUserReg.getProgressDialog(userReg).dismiss();
		if(responseVO!=null)
		{
			if(responseVO.getCode().equals("100"))
			{
				ATSUserReg.getPhoneLabel(userReg).setTextAppearance(userReg, R.style.RegLabel);
				ATSUserReg.getCodeLabel(userReg).setTextAppearance(userReg, R.style.RegLabel);
				ATSUserReg.getPasswordLabel(userReg).setTextAppearance(userReg, R.style.RegLabelNormal);
				
				// Hiding both earlier sections before showing the detail one leaves exactly one
				// section visible.
				ATSUserReg.getPhoneLayout(userReg).setVisibility(View.GONE);
				ATSUserReg.getCodeLayout(userReg).setVisibility(View.GONE);
				ATSUserReg.getDetailLayout(userReg).setVisibility(View.VISIBLE);
			}else
			{
				Toast.makeText(userReg, responseVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
			}
		}else
		{
			Toast.makeText(userReg, "请求服务器出错", Toast.LENGTH_SHORT).show();
		}
	}
	
}
