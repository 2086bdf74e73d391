package unnamed;

import com.ats.app.entity.UserCarInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

//车辆列表类型
final class CarListTypeToken extends TypeToken<List<UserCarInfo>>
{
	//car manage result handler
	final CarManageRequestCallback carManageCallback;

	//构造方法
	CarListTypeToken(CarManageRequestCallback cmrc)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.carManageCallback = cmrc;
	}
};
