/*
 * Caches one vehicle-waybill row's views: the view-quotes text, six info layouts from waybill
 * number to remark, and texts for route, own price, status and submit time.
 */
package unnamed;

import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class WaybillCarViewHolder {
	public TextView lookPriceText;
	public ItemInfoLayout waybillNoLayout;
	public ItemInfoLayout goodsWeightLayout;
	public ItemInfoLayout tenderPriceLayout;
	public ItemInfoLayout startTimeLayout;
	public ItemInfoLayout realPriceLayout;
	public ItemInfoLayout remarkLayout;
	public TextView fromAddressText;
	public TextView toAddressText;
	public TextView myPriceText;
	public TextView statusText;
	public TextView submitTimeText;
}
