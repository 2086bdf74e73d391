/*
 * Gson type token that captures HistoryStaticData as a Type, so a JSON string can be parsed into
 * that class.
 */
package unnamed;

import com.ats.app.entity.HistoryStaticData;
import com.google.gson.reflect.TypeToken;

final class HistoryStaticDataTypeToken extends TypeToken<HistoryStaticData>
{
	//消息广播接收
	final HomeMessageReceiver homeReceiver;

	/**
	 * getType() depends only on the generic argument, not on the stored receiver.
	 */
	HistoryStaticDataTypeToken(HomeMessageReceiver homeMessageReceiver)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.homeReceiver = homeMessageReceiver;
	}
}
