/*
 * Callback for the quote request started from ATSLogistics. AsyncRequestStart shows a progress
 * dialog and stores it on the activity, and AsyncRequestEnd dismisses that stored dialog, so Start
 * must run before End.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSLogistics;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;

// 报价异步请求回调函数
public final class QuoteRequestCallback implements AsyncRequestCallBack 
{
	final ATSLogistics activity;
	
	public QuoteRequestCallback(ATSLogistics ac){
		activity = ac;
	}

	@Override
	public final void AsyncRequestStart() 
	{
		ATSLogistics.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在报价……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) 
	{
		ATSLogistics.getProgressDialog(activity).dismiss();
		
		if (responseVo != null) 
		{	
			// Only code "100" closes the quote dialog and reloads the list in INIT mode. The
			// server's message is toasted for every non-null response, whatever its code.
			if (responseVo.getCode().equals("100")) 
			{
				// 报价成功关闭对话框
				if (ATSLogistics.getQuotedPriceDialog(activity) != null) 
				{
					ATSLogistics.getQuotedPriceDialog(activity).dismiss();
				}
				// 重新加载列表
				ATSLogistics.loadWaybills(activity, "INIT");
			}
			
			Toast.makeText(activity, responseVo.getCodeMsg(), Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			Toast.makeText(activity, "服务器连接失败", Toast.LENGTH_SHORT).show();
		}
	}
}
