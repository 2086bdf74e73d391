package unnamed;

import com.ats.app.entity.ResultPageVo;
import com.ats.app.entity.WaybillOfferInfo;
import com.google.gson.reflect.TypeToken;

final class OfferPageTypeToken extends TypeToken<ResultPageVo<WaybillOfferInfo>>
{
	final OrderListLoadCallback owner;
	
	OfferPageTypeToken(OrderListLoadCallback o){
		owner = o;
	}
}
