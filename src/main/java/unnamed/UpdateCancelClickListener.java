/*
 * Dialog button handler that closes the dialog and then calls the UpdateManager's cancelUpdate,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.utils.UpdateManager;

public final class UpdateCancelClickListener
implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    public UpdateCancelClickListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpdateManager.cancelUpdate(this.manager);
    }
}
