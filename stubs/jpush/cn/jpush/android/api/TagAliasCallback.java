/*
 * Stand-in for the JPush SDK (cn.jpush.android.api), which can't be had here.
 * Only what the app calls: the alias-result callback.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
