/*
 * Shows a progress dialog when the deal request starts and dismisses it when the request ends. On
 * code "100" it sets the RESULT_WAYBILL_GOODS result and finishes the activity. The server's
 * message is toasted for any non-null response, success included, and a null response shows a long
 * error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

// 物流公司查看订单信息中成交异步请求回调函数
public final class WaybillDealCallback implements AsyncRequestCallBack 
{
	final ATSLOrderInfo activity;
	
	public WaybillDealCallback(ATSLOrderInfo ac){
		activity = ac;
	}

	@Override
	public final void AsyncRequestStart() {
		ATSLOrderInfo.setProgressDialog(activity, ProgressDialog.show(activity, "", "正在成交……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseVo) {
		ATSLOrderInfo.getProgressDialog(activity).dismiss();
		
		if (responseVo != null) {
			if (responseVo.getCode().equals("100")) {
				activity.setResult(Constants.RESULT_WAYBILL_GOODS);
				activity.finish();
			}

			ToastUtils.show(activity, responseVo.getCodeMsg());
		} else {
			ToastUtils.show(activity, "服务请求异常", Toast.LENGTH_LONG);
		}
	}
}
