package unnamed;

import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

//分页对象
final class DealPageTypeToken extends TypeToken<ResultPageVo<FishOrderInfo>>
{
	//车源列表回调对象
	final DealListRequestCallback dealListCallback;

	//构造方法
	DealPageTypeToken(DealListRequestCallback dlrc)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.dealListCallback = dlrc;
	}
};
