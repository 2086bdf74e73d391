/*
 * Gson TypeToken that captures UserInfo and holds the AuthStatusRequestCallback it was created
 * for.
 */
package unnamed;

import com.ats.app.entity.UserInfo;
import com.google.gson.reflect.TypeToken;

final class AuthUserInfoTypeToken extends TypeToken<UserInfo>
{
	final AuthStatusRequestCallback owner;
	
	AuthUserInfoTypeToken(AuthStatusRequestCallback o){
		owner = o;
	}
}
