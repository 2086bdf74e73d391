/*
 * Gson type token for a ResultPageVo page of MessageInfo items, holding the message request
 * callback passed to it.
 */
package unnamed;

import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

final class UserMsgPageTypeToken extends TypeToken<ResultPageVo<MessageInfo>>
{
	final UserMsgRequestCallback handler;

	UserMsgPageTypeToken(UserMsgRequestCallback parent)
	{
		this.handler = parent;
	}

}
