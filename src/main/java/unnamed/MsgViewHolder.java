/*
 * Caches a message row's title text view.
 */
package unnamed;

import android.widget.TextView;

public final class MsgViewHolder {
	public TextView titleText;
}
