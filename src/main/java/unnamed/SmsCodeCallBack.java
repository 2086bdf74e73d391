/*
 * Handles the SMS code request on the registration screen. The start hook stores a new progress
 * dialog, and the end hook dismisses it. On reply code "100" only the code label gets
 * RegLabelNormal, only the code section is shown, and the hint receives the number as formatted by
 * StringUtils.formatMobile. Any other code toasts the reply message, and a null reply toasts a
 * server-error notice.
 */
package unnamed;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.ats.app.ATSUserReg;
import com.ats.app.R;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.StringUtils;

/**
 * 获取短信验证码Handler类
 */
public final class SmsCodeCallBack implements AsyncRequestCallBack
{
	final ATSUserReg userReg;
	/**
	 * 验证码接收手机号
	 */
	private final String mobile;
	
	/**
	 * The mobile number is kept only to fill the hint text after a successful reply.
	 */
	public SmsCodeCallBack(ATSUserReg userReg, String mobile)
	{
		this.userReg = userReg;
		this.mobile=mobile;
		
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
				ATSUserReg.getCodeLabel(userReg).setTextAppearance(userReg, R.style.RegLabelNormal);
				ATSUserReg.getPasswordLabel(userReg).setTextAppearance(userReg, R.style.RegLabel);
				ATSUserReg.getPhoneLayout(userReg).setVisibility(View.GONE);
				ATSUserReg.getCodeLayout(userReg).setVisibility(View.VISIBLE);
				ATSUserReg.getDetailLayout(userReg).setVisibility(View.GONE);
				// The number comes from construction, not from the reply.
				ATSUserReg.getHintView(userReg).setText(String.format("验证码短信已发送到%s", StringUtils.formatMobile(mobile)));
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
