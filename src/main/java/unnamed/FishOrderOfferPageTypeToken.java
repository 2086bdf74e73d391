package unnamed;

import com.ats.app.entity.FishOrderOfferInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

//分页对象
final class FishOrderOfferPageTypeToken extends TypeToken<ResultPageVo<FishOrderOfferInfo>>
{
	//报价列表回调对象
	final OrderListRequestCallback orderListCallback;

	//构造方法
	FishOrderOfferPageTypeToken(OrderListRequestCallback olrc)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.orderListCallback = olrc;
	}
};
