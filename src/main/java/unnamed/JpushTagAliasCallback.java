/*
 * Handles the result of a JPush alias or tag request made for a JpushUtils owner. Code 0 only
 * logs, and timeout code 6002 schedules a retry through the owner's handler. Any other code calls
 * the owner's ResumeJpush and logs the error code.
 */
package unnamed;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.ats.app.common.Common;
import com.ats.app.utils.JpushUtils;

import java.util.Set;

public final class JpushTagAliasCallback
implements TagAliasCallback {
    final JpushUtils utils;

    public JpushTagAliasCallback(JpushUtils owner) {
        this.utils = owner;
    }

    @Override
    public final void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0: {
                Log.i(JpushUtils.getTag(), "Set tag and alias success");
                break;
            }
            case 6002: {
                Log.i(JpushUtils.getTag(), "Failed to set alias and tags due to timeout. Try again after 60s.");
                if (Common.isConnected(JpushUtils.getContext(this.utils))) {
                    // Re-posts the same alias as message 1001, so the handler calls setAlias again
                    // 60000 ms later. No retry is queued while the device is offline.
                    JpushUtils.getHandler(this.utils).sendMessageDelayed(JpushUtils.getHandler(this.utils).obtainMessage(1001, alias), 60000L);
                    break;
                }
                Log.i(JpushUtils.getTag(), "No network");
                break;
            }
            default: {
                this.utils.ResumeJpush();
                String logs = "Failed with errorCode = " + code;
                Log.e(JpushUtils.getTag(), logs);
            }
        }
    }
}
