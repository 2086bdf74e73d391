/*
 * Gson type token that captures ResultPageVo<MessageInfo>, so a paged message response keeps its
 * generic element type when deserialized.
 */
package unnamed;

import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

final class MessageListTypeToken extends
		TypeToken<ResultPageVo<MessageInfo>> {
	final SysMsgRequestCallback sysMsgRequestCallback;

	MessageListTypeToken(
			SysMsgRequestCallback sysMsgRequestCallback) {
		this.sysMsgRequestCallback = sysMsgRequestCallback;
	}

}
