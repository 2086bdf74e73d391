/*
 * Shows a progress dialog while a quote is submitted, then handles the reply. The quote dialog
 * closes only when the code is "100"; on other codes it stays open with its input. The server
 * message is toasted in either case, and a null reply gets a fixed connection-failure toast.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSDeal;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;

//提交报价回调
public final class QuoteSubmitCallback implements AsyncRequestCallBack
{
	//对应Deal列表
	final ATSDeal deal;
	//对话框
	private final Dialog quoteDialog;

	//构造方法
	public QuoteSubmitCallback(ATSDeal d, Dialog dialog)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.deal = d;
		this.quoteDialog = dialog;
	}

	//报价开始
	public final void AsyncRequestStart()
	{
		// The progress dialog is stored on ATSDeal so AsyncRequestEnd can dismiss it, which
		// requires Start to have run first.
		ATSDeal.
				setProgressDialog(this.deal, ProgressDialog.show(this.deal, "", "正在报价……", true));
	}
	//报价结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏报价进度条
		ATSDeal.getProgressDialog(this.deal).dismiss();

		//判断返回结果
		if (responseContextVO != null)
		{
			//判断是否有效报价
			if(responseContextVO.getCode().equals("100"))
			{
				//关闭报价对话框
				this.quoteDialog.dismiss();
			}

			//输出对应提示
			Toast.makeText(this.deal, responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
		} else
		{
			//显示服务器连接失败
			Toast.makeText(this.deal, "服务器连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
