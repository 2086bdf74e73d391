/*
 * Wraps the request that closes an order as dealt. Start shows a modal progress dialog and End
 * dismisses it. A reply coded "100" sets RESULT_DEAL_BUY as the activity result and finishes
 * ATSDOrderInfo. The server message is shown for every non-null reply, and a null reply shows a
 * fixed text with a long toast duration.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

public final class SuccessOrderCallback implements AsyncRequestCallBack
{
	//order instance
	final ATSDOrderInfo orderInfo;

	//constructor
	public SuccessOrderCallback(ATSDOrderInfo odi)
	{
		//call super constructor
		super();

		//init member
		this.orderInfo = odi;
	}

	//订单提交开始
	public final void AsyncRequestStart()
	{
		// The dialog must be stored here before the request ends, because AsyncRequestEnd fetches
		// it back to dismiss it.
		ATSDOrderInfo.setProgressDialog(this.orderInfo, ProgressDialog.show(this.orderInfo, "", "正在成交……", true));
	}
	//订单提交结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏等待进度条
		ATSDOrderInfo.getProgressDialog(this.orderInfo).dismiss();

		//判断返回结果
		if (responseContextVO != null)
		{
			//成交成功
			if(responseContextVO.getCode().equals("100"))
			{
				//设置返回结果
				this.orderInfo.setResult(Constants.RESULT_DEAL_BUY);
				//关闭界面
				this.orderInfo.finish();
			}

			//输出提示
			ToastUtils.show(this.orderInfo, responseContextVO.getCodeMsg());
		}
		else
		{
			//请求失败，显示提示
			ToastUtils.show(this.orderInfo, "服务请求异常", Toast.LENGTH_LONG);
		}
	}
}
