/*
 * Plain holder keeping a reference to a single text view.
 */
package unnamed;

import android.widget.TextView;

public final class TextHolder
{
	public TextView textView;
}
