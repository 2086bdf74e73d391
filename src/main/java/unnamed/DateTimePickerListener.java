/*
 * Confirm handler for a combined date and time dialog. It reads both pickers and writes
 * "year-month-day hour:minute" text to the input view. It then stores each raw field and that text
 * as tags on the target view, using the same tag keys as the date-only and wheel listeners.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.ats.app.R;
import com.ats.app.common.DialogCommon;

public final class DateTimePickerListener implements DialogInterface.OnClickListener {
    final DialogCommon dialogCommon;
    
    
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    
    public DateTimePickerListener(DialogCommon dialogCommon, DatePicker datePicker, TimePicker timePicker) {
        this.dialogCommon = dialogCommon;
        this.datePicker = datePicker;
        this.timePicker = timePicker;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String year = String.format("%02d", datePicker.getYear());
        // The month is shifted from 0-based to 1-based for display only.
        String month = String.format("%02d", (datePicker.getMonth() + 1));
        String day = String.format("%02d", datePicker.getDayOfMonth());
        // getCurrentHour reports 0 to 23 whatever the display mode, so with the %02d pad, hour 9
        // and minute 5 render as "09:05".
        String hour = String.format("%02d", timePicker.getCurrentHour());
        String minute = String.format("%02d", timePicker.getCurrentMinute());
        
        String dateTime = year + "-" + month + "-" + day + " " + hour + ":" + minute;
        
        DialogCommon.setInputText(DialogCommon.getInputView(dialogCommon), dateTime);
        
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_year, datePicker.getYear());
        // Stored zero-based, as the picker reports it.
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_month, datePicker.getMonth());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_day, datePicker.getDayOfMonth());
        /*********************************
         * update target view data
         *********************************/
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_hour, timePicker.getCurrentHour());
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.data_minute, timePicker.getCurrentMinute());
        // Holds the same formatted string that was put into the input view.
        DialogCommon.getTargetView(dialogCommon).setTag(R.id.viewholder_listitem_linktid, dateTime);
    }
}
