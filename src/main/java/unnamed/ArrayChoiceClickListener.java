/*
 * Confirm-button handler for an array choice dialog that copies the chosen entry into the target
 * view's tags and into the input view's text.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.R;
import com.ats.app.common.DialogCommon;

public final class ArrayChoiceClickListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    public ArrayChoiceClickListener(DialogCommon dialogCommon) {
        this.dialogCommon = dialogCommon;
    }
    
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The index comes from the selection stored in DialogCommon, not from which, and is used
        // on both the values and labels arrays, so the two arrays must be parallel and the
        // selection in range.
        String tag = DialogCommon.getValues(dialogCommon)[DialogCommon.getSelectedIndex(dialogCommon)];
        String text = DialogCommon.getLabels(dialogCommon)[DialogCommon.getSelectedIndex(dialogCommon)];
        
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.layoutName, tag);
        // layoutName receives the value, while layoutValue and the visible input text receive the
        // label.
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.layoutValue, text);
        
        /*********************************
         * update input view data
         *********************************/
        DialogCommon.setInputText(DialogCommon.getInputView(dialogCommon), text);
    }
}
