/*
 * Gson type token that captures List<UserPondInfo>, so a JSON array can be parsed into a typed
 * list rather than a raw one.
 */
package unnamed;

import com.ats.app.entity.UserPondInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class PondListTypeToken extends TypeToken<List<UserPondInfo>> {
	final PondManageRequestCallback pondManageRequestCallback;

	PondListTypeToken(PondManageRequestCallback pondManageRequestCallback) {
		this.pondManageRequestCallback = pondManageRequestCallback;
	}

}
