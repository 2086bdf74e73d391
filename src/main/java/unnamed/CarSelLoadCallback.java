package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSCarSel;
import com.ats.app.adapter.CarSelListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.utils.ToastUtils;

import java.util.List;

//车辆载入结果回调
public final class CarSelLoadCallback implements AsyncRequestCallBack
{
	//对应ATSCarSel
	final ATSCarSel carSel;

	//构造方法
	public CarSelLoadCallback(ATSCarSel cs)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.carSel = cs;
	}

	//载入开始
	public final void AsyncRequestStart()
	{
		//隐藏车辆列表
		ATSCarSel.getCarListView(this.carSel).setVisibility(View.GONE);
		//显示载入层
		ATSCarSel.getProgressLayout(this.carSel).setVisibility(View.VISIBLE);
		//隐藏空白层
		ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.GONE);
	}
	//载入结束
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO)
	{
		//隐藏载入层
		ATSCarSel.getProgressLayout(this.carSel).setVisibility(View.GONE);

		//判断返回结果
		if (responseContextVO != null)
		{
			//判断是否返回有效结果
			if (responseContextVO.getCode().equals("100"))
			{
				//判断返回内容
				if (!TextUtils.isEmpty(responseContextVO.getData()))
				{
					//通过gson框架解析车辆列表内容
					List<UserCarInfo> datas = JsonUtils.
							jsonToObj(new CarSelListTypeToken(this).getType(), responseContextVO.getData());

					//判断数据内容
					if (datas != null && datas.size() > 0)
					{
						//显示车辆列表
						ATSCarSel.getCarListView(this.carSel).setVisibility(View.VISIBLE);
						//隐藏空白层
						ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.GONE);

						//生成适配器
						ATSCarSel.setCarAdapter(this.carSel, new CarSelListAdapter(this.carSel, datas));
						//设置车辆列表适配器
						ATSCarSel.getCarListView(this.carSel).setAdapter(ATSCarSel.getCarAdapter(this.carSel));
					}
					else
					{
						//显示空白层
						ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.VISIBLE);

						//显示提示
						ToastUtils.show(this.carSel, "暂无车辆信息，请在首页添加信息");
					}
				}
				else
				{
					//显示空白层
					ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.VISIBLE);
				}
			}
			else
			{
				//显示空白层
				ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.VISIBLE);
			}
		}
		else
		{
			//显示空白层
			ATSCarSel.getEmptyLayout(this.carSel).setVisibility(View.VISIBLE);

			//显示提示
			ToastUtils.show(this.carSel,"数据获取失败");
		}
	}
}
