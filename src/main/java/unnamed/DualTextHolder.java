/*
 * Plain holder pairing a name text view with a value text view.
 */
package unnamed;

import android.widget.TextView;

public final class DualTextHolder {
	public TextView nameView;
	public TextView valueView;
}
