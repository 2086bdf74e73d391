/*
 * Confirm handler for the wheel date-time dialog. It copies the WheelMain text into the input view
 * and the separate wheel fields into the target view's tags. It uses the same tag keys as
 * DateTimePickerListener, so both pickers leave the target view with the same tag layout.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.R;
import com.ats.app.common.DialogCommon;
import com.ats.app.view.wheel.WheelMain;

public final class WheelPickerListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    private final WheelMain wheelMain;
    
    public WheelPickerListener(DialogCommon dialogCommon, WheelMain wheelMain) {
        this.dialogCommon = dialogCommon;
        this.wheelMain = wheelMain;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // getTime is called again for the last tag; both calls read the wheel state at the moment
        // of this click.
        DialogCommon.setInputText(DialogCommon.getInputView(dialogCommon), wheelMain.getTime());
        
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_year, wheelMain.getCurrYear());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_month, wheelMain.getCurrMonth());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_day, wheelMain.getCurrDay());
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_hour, wheelMain.getCurrHour());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_minute, wheelMain.getCurrMinute());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.viewholder_listitem_linktid, wheelMain.getTime());
    }
}
