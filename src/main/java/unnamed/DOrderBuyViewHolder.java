/*
 * Caches one buy-order row's views, so they are looked up once: the action text plus info layouts
 * for order number, species, weight, quantity, price, trade rule and status.
 */
package unnamed;

import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class DOrderBuyViewHolder {
	public TextView actionView;
	public ItemInfoLayout orderNoView;
	public ItemInfoLayout speciesView;
	public ItemInfoLayout weightView;
	public ItemInfoLayout quantityView;
	public ItemInfoLayout priceView;
	public ItemInfoLayout tradeRuleView;
	public ItemInfoLayout statusView;
}
