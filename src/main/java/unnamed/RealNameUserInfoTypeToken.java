/*
 * Gson type token for UserInfo that keeps the RealNameUserInfoCallback reference passed to its
 * constructor.
 */
package unnamed;

import com.ats.app.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class RealNameUserInfoTypeToken extends TypeToken<UserInfo> {
	final RealNameUserInfoCallback realNameUserInfoCallback;

	RealNameUserInfoTypeToken(
			RealNameUserInfoCallback realNameUserInfoCallback) {
		this.realNameUserInfoCallback = realNameUserInfoCallback;
	}

}
