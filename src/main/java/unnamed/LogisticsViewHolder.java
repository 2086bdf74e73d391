/*
 * Caches one logistics row's views: owner, success count, real price, waybill number, route and
 * submit-time texts, the quote text, four info layouts and the real-name image.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.ats.app.view.ItemInfoLayout;

public final class LogisticsViewHolder {
	public TextView ownerNameText;
	public TextView successCountText;
	public TextView realPriceText;
	public TextView waybillNoText;
	public TextView fromAddressText;
	public TextView toAddressText;
	public TextView submitTimeText;
	public TextView quoteText;
	public ItemInfoLayout goodsWeightLayout;
	public ItemInfoLayout tenderPriceLayout;
	public ItemInfoLayout startTimeLayout;
	public ItemInfoLayout remarkLayout;
	public ImageView realNameImage;
}
