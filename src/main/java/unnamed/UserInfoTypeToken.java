/*
 * Gson TypeToken that captures UserInfo and holds the LoginRequestCallback it was created for.
 */
package unnamed;

import com.ats.app.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class UserInfoTypeToken extends TypeToken<UserInfo>
{
	final LoginRequestCallback owner;
	
	UserInfoTypeToken(LoginRequestCallback o){
		owner = o;
	}
}
