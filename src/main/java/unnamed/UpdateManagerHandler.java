/*
 * Handler for an UpdateManager's download UI, chosen by message code. Code 1 copies the manager's
 * current progress value into its progress bar, and code 2 calls installApk.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ats.app.utils.UpdateManager;

public final class UpdateManagerHandler
extends Handler {
    final UpdateManager manager;

    public UpdateManagerHandler(UpdateManager updateManager) {
        this.manager = updateManager;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Codes other than 1 and 2 are ignored.
        switch (msg.what) {
            case 1: {
                UpdateManager.getProgressBar(this.manager).setProgress(UpdateManager.getProgress(this.manager));
                break;
            }
            case 2: {
                UpdateManager.installApk(this.manager);
            }
        }
    }
}
