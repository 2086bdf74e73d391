package unnamed;

import com.ats.app.entity.UserCarInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//车辆列表类型
final class CarSelListTypeToken extends TypeToken<List<UserCarInfo>>
{
	//car result handler
	final CarSelLoadCallback carSelCallback;

	//构造方法
	CarSelListTypeToken(CarSelLoadCallback cslc)
	{
		//调用超类构造方法
		super();
		
		//初始化成员
		this.carSelCallback = cslc;
	}
};
