/*
 * Dialog button handler that closes the current dialog before asking the UpdateManager to show its
 * download dialog, so the two dialogs are never shown together.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.utils.UpdateManager;

public final class UpdateDownloadClickListener
implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    public UpdateDownloadClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpdateManager.showDownloadDialog(this.manager);
    }
}
