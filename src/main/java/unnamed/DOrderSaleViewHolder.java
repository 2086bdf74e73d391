/*
 * Caches one sale-order row's views: the action text plus info layouts for order number, species,
 * weight, quantity, price, real price and status.
 */
package unnamed;

import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class DOrderSaleViewHolder {
	public TextView actionView;
	public ItemInfoLayout orderNoView;
	public ItemInfoLayout speciesView;
	public ItemInfoLayout weightView;
	public ItemInfoLayout quantityView;
	public ItemInfoLayout priceView;
	public ItemInfoLayout realPriceView;
	public ItemInfoLayout statusView;
}
