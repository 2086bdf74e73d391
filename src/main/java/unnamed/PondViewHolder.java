/*
 * Caches one pond row's views: info layouts for model, area, species, expected yield and market
 * time, plus name and modify texts.
 */
package unnamed;

import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class PondViewHolder {
	public ItemInfoLayout modelLayout;
	public ItemInfoLayout areaLayout;
	public ItemInfoLayout speciesLayout;
	public ItemInfoLayout expectYieldLayout;
	public ItemInfoLayout marketTimeLayout;
	public TextView pondNameText;
	public TextView modifyText;
}
