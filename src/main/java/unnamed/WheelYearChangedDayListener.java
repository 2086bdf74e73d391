/*
 * Year-change listener for a date wheel that resets the day wheel's range to the number of days in
 * the selected month of the new year.
 */
package unnamed;

import com.ats.app.view.wheel.NumericWheelAdapter;
import com.ats.app.view.wheel.OnWheelChangedListener;
import com.ats.app.view.wheel.WheelMain;
import com.ats.app.view.wheel.WheelView;

import java.util.List;

public final class WheelYearChangedDayListener
implements OnWheelChangedListener {
    final WheelMain main;
    private final List longMonths;
    private final List shortMonths;

    public WheelYearChangedDayListener(WheelMain main, List longMonths, List shortMonths) {
        this.main = main;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Wheel positions are offsets from WheelMain's start year.
        int year_num = newValue + WheelMain.getStartYear();
        // Month wheel index 0 means month 1. The month number is tested as a string against the
        // 31-day list first, then the 30-day list.
        if (this.longMonths.contains(String.valueOf(WheelMain.getMonthWheel(this.main).getCurrentItem() + 1))) {
            WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        } else if (this.shortMonths.contains(String.valueOf(WheelMain.getMonthWheel(this.main).getCurrentItem() + 1))) {
            WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
        } else {
            // Leap-year rule for a month in neither list: 2024 and 2000 give 29 days, while 1900
            // and 2023 give 28.
            if (year_num % 4 == 0 && year_num % 100 != 0 || year_num % 400 == 0) {
                WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
            } else {
                WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
            }
        }
    }
}
