package unnamed;

import android.content.DialogInterface;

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
        DialogCommon.setInputText(DialogCommon.getInputView(dialogCommon), wheelMain.getTime());
        
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(2131165231, wheelMain.getCurrYear());
        DialogCommon.getTargetView(dialogCommon).setTag(2131165232, wheelMain.getCurrMonth());
        DialogCommon.getTargetView(dialogCommon).setTag(2131165233, wheelMain.getCurrDay());
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(2131165235, wheelMain.getCurrHour());
        DialogCommon.getTargetView(dialogCommon).setTag(2131165236, wheelMain.getCurrMinute());
        DialogCommon.getTargetView(dialogCommon).setTag(2131165234, wheelMain.getTime());
    }
}
