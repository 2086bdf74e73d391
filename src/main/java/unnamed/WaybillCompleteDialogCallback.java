/*
 * On the yes answer, replaces the activity's request JSON with one that holds only the current
 * waybill's id and passes its string to confirmDeal. QuoteDealDialogCallback makes the same call
 * with user and price fields added.
 */
package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.callback.DialogCallback;

import org.json.JSONObject;

// 物流公司查看订单信息中[成交]按钮点击事件
public final class WaybillCompleteDialogCallback implements DialogCallback 
{
	final ATSLOrderInfo activity;
	
	public WaybillCompleteDialogCallback(ATSLOrderInfo ac){
		activity = ac;
	}

	@Override
	public final void onDialogYes() {
		// 发送请求
		ATSLOrderInfo.setRequestJson(activity, new JSONObject());
		
		try{
			ATSLOrderInfo.getRequestJson(activity).put("waybillId", ATSLOrderInfo.getWaybill(activity).getId());
		}catch(Exception e){
		}
		
		String jsonString = ATSLOrderInfo.getRequestJson(activity).toString();
		ATSLOrderInfo.confirmDeal(activity, jsonString);
	}

}
