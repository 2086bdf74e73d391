/*
 * When a quote's deal action fires onDone, asks for a yes/no confirmation and registers a
 * QuoteDealDialogCallback that carries the chosen quote object for the yes answer.
 */
package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.utils.DialogUtils;

// 物流公司点击成交按钮
public final class QuoteDealCallback implements QuoteCallback 
{
	final ATSLOrderInfo activity;
	
	public QuoteDealCallback(ATSLOrderInfo ac){
		activity = ac;
	}
	
	@Override
	public final void onDone(Object obj) {
		// 系统确认消息
		DialogUtils.showYesOrNoDialog(activity, "确定成交",
				"成交");
		
		DialogUtils.setDialogCallback(new QuoteDealDialogCallback(this, obj));
	}

}
