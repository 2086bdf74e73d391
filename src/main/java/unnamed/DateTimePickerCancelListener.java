/*
 * Dialog click listener that keeps a DialogCommon reference, but its onClick body is empty, so a
 * click does no extra work here.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.common.DialogCommon;

public final class DateTimePickerCancelListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    public DateTimePickerCancelListener(DialogCommon dialogCommon) {
        this.dialogCommon = dialogCommon;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
