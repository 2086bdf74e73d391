/*
 * Handles the operation button on a waybill row. Each click creates a new quoted-price dialog,
 * stores it on ATSLogistics and wires it to a LogisticsQuoteDialogCallback for that waybill.
 * Logged-in users see the dialog with a price-ceiling hint; others get the jump dialog instead.
 */
package unnamed;

import android.view.View;

import com.ats.app.ATSLogistics;
import com.ats.app.R;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.WaybillQuotedPriceDialog;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DialogUtils;

public final class WaybillQuoteClickListener implements WaybillListItemClick 
{
	final ATSLogistics activity;
	
	public WaybillQuoteClickListener(ATSLogistics ac){
		activity = ac;
	}

	@Override
	public final void onItemOpBtnClick(final WayBillInfo waybill, View view) {
		ATSLogistics.setQuotedPriceDialog(activity, new WaybillQuotedPriceDialog(activity, R.style.PostBillDialog));
		ATSLogistics.getQuotedPriceDialog(activity).setWaybillQPDialogCallback(new LogisticsQuoteDialogCallback(this, waybill));

		if (ATSLogistics.getApp(activity).isLogin()) {
			ATSLogistics.getQuotedPriceDialog(activity).show();
			
			// The hint uses realPrice if its int value is above 0, else tenderPrice if above 0,
			// else 0. For example, a null realPrice and a tenderPrice of 500 give 500, and a
			// realPrice of 0.5 falls through to tenderPrice.
			Number number = 0;
			if (waybill.getRealPrice() != null && waybill.getRealPrice().intValue() > 0) {
				number = waybill.getRealPrice();
			} else if (waybill.getTenderPrice() > 0) {
				number = waybill.getTenderPrice();
			}

			ATSLogistics.getQuotedPriceDialog(activity).setPriceHint(String.format("请低于%s元出价", number));
		} else {
			DialogUtils.showJumpDialog(activity);
		}
	}
}
