/*
 * Gson type token capturing MessageInfo, used by HomeMessageReceiver to parse each broadcast's
 * "data" extra.
 */
package unnamed;

import com.ats.app.entity.MessageInfo;
import com.google.gson.reflect.TypeToken;

final class MessageInfoTypeToken extends TypeToken<MessageInfo>
{
	//消息广播接收
	final HomeMessageReceiver homeReceiver;

	/**
	 * The stored receiver does not affect the Type this token yields.
	 */
	MessageInfoTypeToken(HomeMessageReceiver homeMessageReceiver)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.homeReceiver = homeMessageReceiver;
	}
}
