/*
 * Gson type token for UserInfo that keeps the UserInfoUpdateCallback reference passed to its
 * constructor.
 */
package unnamed;

import com.ats.app.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class UserInfoUpdateTypeToken extends TypeToken<UserInfo> {
	final UserInfoUpdateCallback userInfoUpdateCallback;

	UserInfoUpdateTypeToken(
			UserInfoUpdateCallback userInfoUpdateCallback) {
		this.userInfoUpdateCallback = userInfoUpdateCallback;
	}

}
