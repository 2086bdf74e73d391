/*
 * Receives home-screen broadcasts, reads the JSON string extra "data" and parses it into a
 * MessageInfo. It then dispatches on msgType: 1 saves the message, 3 parses the content as history
 * statistics and pushes them to the home screen, 4 runs a version check, and 99 reloads recent
 * messages from the database. Other types, or JSON that parses to null, are ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ats.app.ATSHome;
import com.ats.app.entity.HistoryStaticData;
import com.ats.app.entity.MessageInfo;
import com.ats.app.utils.JsonUtils;

public final class HomeMessageReceiver extends BroadcastReceiver
{
	//主界面引用
	final ATSHome home;

	//构造方法
	public HomeMessageReceiver(ATSHome h)
	{
		//调用超类构造方法
		super();

		//设置主界面
		this.home=h;
	}

	/**
	 * This expects the intent to carry extras, since the "data" lookup is made directly on
	 * getExtras().
	 */
	@Override
	public final void onReceive(Context context, Intent intent)
	{
		//获取通知内容
		String JSONData = intent.getExtras().getString("data");
		//获取消息通知对象
		MessageInfo msgInfo =
				JsonUtils.jsonToObj(new MessageInfoTypeToken(this).getType(), JSONData);

		//判断信息内容
		if(msgInfo!=null)
		{
			//判断消息类别
			if(1 == msgInfo.getMsgType())
			{
				//处理消息
				ATSHome.saveMessage(this.home, msgInfo);
			}
			else if(3 == msgInfo.getMsgType())
			{
				//解析历史统计数据
				HistoryStaticData staticData = JsonUtils.
						jsonToObj(new HistoryStaticDataTypeToken(this).getType(), msgInfo.getContent());
				//更新统计数据
				ATSHome.updateStaticData(this.home, staticData);
			}
			else if(4 == msgInfo.getMsgType())
			{
				//标题非空时处理
				if(!TextUtils.isEmpty(msgInfo.getTitle()))
				{
					// The check is run only when the message title is non-empty, and the title is
					// passed along with the receiving context.
					ATSHome.checkAppVersion(this.home,
							msgInfo.getTitle(), context);
				}
			}
			else if(99 == msgInfo.getMsgType())
			{
				//重新查询最近的消息列表
				ATSHome.setMessageInfos(this.home,
						ATSHome.getDbUtils(this.home).
								queryFrist(MessageInfo.class,
										"msgType = 1 ",5));
				// Logs 0 when the query gave a null list, which keeps size() from being called on
				// null; the query reads at most 5 type-1 rows.
				Log.i("ATSHome", "broadcastReceiver messageInfos Size:" +
						(ATSHome.getMessageInfos(this.home)==null?0:ATSHome.getMessageInfos(this.home).size()));
			}
		}
	}
}
