/*
 * Caches a province row's name text view.
 */
package unnamed;

import android.widget.TextView;

public final class ProvinceViewHolder {
	public TextView nameText;
}
