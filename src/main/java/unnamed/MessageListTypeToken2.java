package unnamed;

import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

/**
 * Gson匿名类
 */
final class MessageListTypeToken2 extends TypeToken<ResultPageVo<MessageInfo>>
{
	final MessageListCallBack handler;

	MessageListTypeToken2(MessageListCallBack parent)
	{
		this.handler = parent;
	}

}
