/*
 * Shows a modal progress dialog while a find-car submission runs, then reacts to the server reply.
 * A reply coded "100" sets RESULT_WAYBILL_GOODS as the activity result and finishes the activity.
 * Any non-null reply toasts the server's own message, and a null reply toasts a fixed error text.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSFindCar;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;

public final class FindCarSubmitCallback implements AsyncRequestCallBack
{
	//find car instance
	final ATSFindCar findCar;

	public FindCarSubmitCallback(ATSFindCar afc) {
		//call super class constructor
		super();

		//init member
		this.findCar = afc;
	}

	//提交开始
	@Override
	public final void AsyncRequestStart()
	{
		// The dialog is kept on ATSFindCar because AsyncRequestEnd dismisses it from there, so
		// Start must run before End.
		ATSFindCar.setProgressDialog(this.findCar, ProgressDialog.show(this.findCar, "", "正在提交……", true));
	}
	//提交结束
	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏提交进度
		ATSFindCar.getProgressDialog(this.findCar).dismiss();

		//判断返回结果
		if (responseContextVO != null)
		{
			//判断是否提交成功
			if(responseContextVO.getCode().equals("100"))
			{
				//设置返回结果
				this.findCar.setResult(Constants.RESULT_WAYBILL_GOODS);
				//关闭界面
				this.findCar.finish();
			}

			//显示通知
			Toast.makeText(this.findCar, responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
		} else
		{
			//显示服务器错误
			Toast.makeText(this.findCar, "服务器错误", Toast.LENGTH_SHORT).show();
		}
	}
}
