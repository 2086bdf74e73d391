/*
 * Handler that acts on JPush requests for a JpushUtils owner, chosen by message code. Code 1001
 * carries the alias string in obj and sets it through the owner's context and alias callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ats.app.utils.JpushUtils;

public final class JpushHandler
extends Handler {
    final JpushUtils utils;

    public JpushHandler(JpushUtils owner) {
        this.utils = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001: {
                Log.d(JpushUtils.getTag(), "Set alias in handler.");
                JPushInterface.setAlias(JpushUtils.getContext(this.utils), (String) msg.obj, JpushUtils.getAliasCallback(this.utils));
                break;
            }
            // Code 1002 only logs, and no tags are set here.
            case 1002: {
                Log.d(JpushUtils.getTag(), "Set tags in handler.");
                break;
            }
            // Any other code is logged at info level and dropped.
            default: {
                Log.i(JpushUtils.getTag(), "Unhandled msg - " + msg.what);
            }
        }
    }
}
