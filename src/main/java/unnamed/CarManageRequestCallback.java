/*
 * Drives the vehicle-list screen around an async request. At start it hides the list and the empty
 * layer and shows the progress layer; at the end it hides progress and picks which layer to show.
 * A response with code "100", non-empty data and a non-empty parsed list gets a new
 * CarListAdapter, which is stored on the ATSCarManage instance and shown. Any other non-null
 * response shows the empty layer. A null response shows the empty layer plus a failure toast. All
 * view access goes through ATSCarManage's static accessors.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSCarManage;
import com.ats.app.adapter.CarListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.util.List;

//我的车辆载入结果回调
public final class CarManageRequestCallback implements AsyncRequestCallBack
{
	//对应ATSCarManage
	final ATSCarManage carManage;

	//构造方法
	public CarManageRequestCallback(ATSCarManage cm)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.carManage = cm;
	}

	//载入开始
	public final void AsyncRequestStart()
	{
		//隐藏车辆列表
		ATSCarManage.getCarList(this.carManage).setVisibility(View.GONE);
		//显示载入层
		ATSCarManage.getProgressLayout(this.carManage).setVisibility(View.VISIBLE);
		//隐藏空白层
		ATSCarManage.getEmptyLayout(this.carManage).setVisibility(View.GONE);
	}
	//载入结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏载入层
		ATSCarManage.getProgressLayout(this.carManage).setVisibility(View.GONE);

		//判断返回结果
		if (responseContextVO != null)
		{
			//判断是否返回有效结果
			if (responseContextVO.getCode().equals("100") && !TextUtils.isEmpty(responseContextVO.getData()))
			{
				//通过gson框架解析车辆列表内容
				List<UserCarInfo> datas = JsonUtils.
						jsonToObj(new CarListTypeToken(this).getType(), responseContextVO.getData());

				//判断数据内容
				if (datas != null && datas.size() > 0)
				{
					//显示车辆列表
					ATSCarManage.getCarList(this.carManage).setVisibility(View.VISIBLE);
					//生成适配器
					ATSCarManage.setCarAdapter(this.carManage, new CarListAdapter(this.carManage, datas));
					//设置车辆列表适配器
					ATSCarManage.getCarList(this.carManage).setAdapter(ATSCarManage.getCarAdapter(this.carManage));
					// Returning skips the empty-layer line below, which every other non-null path
					// reaches, including code "100" with an empty or unparsed list.
					return;
				}
			}
			//显示空白层
			ATSCarManage.getEmptyLayout(this.carManage).setVisibility(View.VISIBLE);
		}
		else
		{
			//显示空白层
			ATSCarManage.getEmptyLayout(this.carManage).setVisibility(View.VISIBLE);

			//显示提示
			ToastUtils.show(this.carManage, "数据获取失败");
		}
	}
}
