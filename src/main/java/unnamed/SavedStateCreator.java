/*
 * Parcelable creator that rebuilds PagerSlidingTabStrip.SavedState objects from a parcel and
 * allocates typed arrays of them, so the tab strip's saved state can be restored.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.ats.app.view.PagerSlidingTabStrip;

public final class SavedStateCreator
implements Parcelable.Creator {
    public SavedStateCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new PagerSlidingTabStrip.SavedState(in);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PagerSlidingTabStrip.SavedState[size];
    }
}
