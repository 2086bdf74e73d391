/*
 * Plain holder pairing a title text view with a content text view.
 */
package unnamed;

import android.widget.TextView;

public final class TitleContentHolder {
	public TextView titleView;
	public TextView contentView;
}
