/*
 * Caches one goods row's views: the action button, info layouts for waybill number, weight, tender
 * price, start time, trade rule and remark, and texts for route, price, status, time and price
 * label.
 */
package unnamed;

import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class GoodsItemHolder {
	public TextView actionButton;
	public ItemInfoLayout waybillNoLayout;
	public ItemInfoLayout goodsWeightLayout;
	public ItemInfoLayout tenderPriceLayout;
	public ItemInfoLayout startTimeLayout;
	public ItemInfoLayout tradeRuleLayout;
	public ItemInfoLayout remarkLayout;
	public TextView fromView;
	public TextView toView;
	public TextView priceView;
	public TextView statusView;
	public TextView timeView;
	public TextView priceLabelView;
}
