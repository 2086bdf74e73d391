/*
 * Confirm handler for a date picker dialog that works like the dash variant, but joins year, month
 * and day with a separator given at construction. It then writes that text to the input view and
 * the date parts to target view tags.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.ats.app.R;
import com.ats.app.common.DialogCommon;

public final class DatePickerSeparatorListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    private final DatePicker datePicker;
    private final String separator;
    
    public DatePickerSeparatorListener(DialogCommon dialogCommon, DatePicker datePicker, final String separator) {
        this.dialogCommon = dialogCommon;
        
        this.datePicker = datePicker;
        this.separator = separator;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String year = String.format("%02d", datePicker.getYear());
        // One is added because DatePicker months start at 0.
        String month = String.format("%02d", (datePicker.getMonth() + 1));
        String day = String.format("%02d", datePicker.getDayOfMonth());
        
        // With separator "/", month index 0 and day 9, the year is followed by "/01/09".
        String date = year + separator + month + separator + day;
        
        DialogCommon.setInputText(DialogCommon.getInputView(dialogCommon), date);
        
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_year, datePicker.getYear());
        // The month tag stays zero-based; only the display text adds one.
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_month, datePicker.getMonth());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_day, datePicker.getDayOfMonth());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.viewholder_listitem_linktid, date);
    }
}
