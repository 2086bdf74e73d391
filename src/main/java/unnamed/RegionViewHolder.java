/*
 * Caches a region row's name text view.
 */
package unnamed;

import android.widget.TextView;

public final class RegionViewHolder {
	public TextView nameText;
}
