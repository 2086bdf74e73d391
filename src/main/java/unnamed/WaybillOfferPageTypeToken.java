/*
 * Gson type token for a ResultPageVo page of WaybillOfferInfo items, holding the waybill offer
 * callback given to it.
 */
package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WaybillOfferInfo;
import com.google.gson.reflect.TypeToken;

final class WaybillOfferPageTypeToken extends TypeToken<ResultPageVo<WaybillOfferInfo>>
{
	final WaybillOfferListCallback owner;
	
	WaybillOfferPageTypeToken(WaybillOfferListCallback o){
		owner = o;
	}
}
