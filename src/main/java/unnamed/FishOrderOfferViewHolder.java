/*
 * Caches one quote row's views: time, user name, price and quote text.
 */
package unnamed;

import android.widget.TextView;

public final class FishOrderOfferViewHolder {
	public TextView timeText;
	public TextView userNameText;
	public TextView priceText;
	public TextView quoteText;
}
