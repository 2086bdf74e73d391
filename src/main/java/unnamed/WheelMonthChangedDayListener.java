/*
 * Month wheel listener that rebuilds the day wheel whenever the month changes. Months in the long
 * list get 31 days and months in the short list get 30. Any other month gets 28 or 29 days,
 * depending on the selected year. The day wheel is then reset to its first item.
 */
package unnamed;

import com.ats.app.view.wheel.NumericWheelAdapter;
import com.ats.app.view.wheel.OnWheelChangedListener;
import com.ats.app.view.wheel.WheelMain;
import com.ats.app.view.wheel.WheelView;

import java.util.List;

public final class WheelMonthChangedDayListener
implements OnWheelChangedListener {
    final WheelMain main;
    private final List longMonths;
    private final List shortMonths;

    public WheelMonthChangedDayListener(WheelMain main, List longMonths, List shortMonths) {
        this.main = main;
        this.longMonths = longMonths;
        this.shortMonths = shortMonths;
    }

    @Override
    public final void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The wheel index is zero-based, so index 1 is month 2; the lists are searched with the
        // month number as a string.
        int month_num = newValue + 1;
        if (this.longMonths.contains(String.valueOf(month_num))) {
            WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 31, "%02d"));
        } else if (this.shortMonths.contains(String.valueOf(month_num))) {
            WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 30, "%02d"));
        } else {
            // The year is the wheel index plus the start year. It is a leap year when divisible by
            // 4 but not by 100, or when divisible by 400, e.g. 2000 gives 29 days and 1900 gives
            // 28.
            if ((WheelMain.getYearWheel(this.main).getCurrentItem() + WheelMain.getStartYear()) % 4 == 0 && (WheelMain.getYearWheel(this.main).getCurrentItem() + WheelMain.getStartYear()) % 100 != 0 || (WheelMain.getYearWheel(this.main).getCurrentItem() + WheelMain.getStartYear()) % 400 == 0) {
                WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 29, "%02d"));
            } else {
                WheelMain.getDayWheel(this.main).setAdapter(new NumericWheelAdapter(1, 28, "%02d"));
            }
        }
        // The selection is reset to day 01 so that it cannot fall past the new month's last day.
        WheelMain.getDayWheel(this.main).setCurrentItem(0);
    }

}
