/*
 * On a confirmed deal, builds a fresh request JSON on ATSLOrderInfo and sends its string form
 * through confirmDeal. The JSON holds the current waybill's id and the chosen offer's user id and
 * price. The held object must be a WaybillOfferInfo, because it is cast without a check.
 */
package unnamed;

import com.ats.app.ATSLOrderInfo;
import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.WaybillOfferInfo;

import org.json.JSONObject;

final class QuoteDealDialogCallback implements DialogCallback 
{
	final QuoteDealCallback owner;
	private final Object offer;
	
	QuoteDealDialogCallback(QuoteDealCallback owner, Object obj){
		this.owner = owner;
		offer = obj;
	}

	@Override
	public final void onDialogYes() {
		// 发送请求
		ATSLOrderInfo.setRequestJson(owner.activity, new JSONObject());
		
		WaybillOfferInfo offer = (WaybillOfferInfo)this.offer;
		
		try{
			ATSLOrderInfo.getRequestJson(owner.activity).put("waybillId", ATSLOrderInfo.getWaybill(owner.activity).getId());
			ATSLOrderInfo.getRequestJson(owner.activity).put("appuserId", offer.getUserId());
			ATSLOrderInfo.getRequestJson(owner.activity).put("price", offer.getPrice());
		}catch(Exception e){
		}
		
		String jsonString = ATSLOrderInfo.getRequestJson(owner.activity).toString();
		ATSLOrderInfo.confirmDeal(owner.activity, jsonString);
	}
}
