/*
 * Records which dialog entry was clicked by passing the click's which argument to
 * DialogCommon.setSelectedIndex on the held DialogCommon.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.common.DialogCommon;

public final class DialogIndexClickListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    public DialogIndexClickListener(DialogCommon dialogCommon) {
        this.dialogCommon = dialogCommon;
    }


    /**
     * For a button rather than a list row, which is one of DialogInterface's negative BUTTON
     * constants, and that value is stored as well.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /*********************************
         * set click index
         *********************************/
        DialogCommon.setSelectedIndex(dialogCommon, which);
    }
}
