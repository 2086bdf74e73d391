/*
 * Connects the quoted-price dialog to ATSLogistics for one waybill. Sending stamps the offer with
 * that waybill's id and submits it through the activity held by the owning click listener.
 * Cancelling dismisses the dialog stored on that activity.
 */
package unnamed;

import com.ats.app.ATSLogistics;
import com.ats.app.callback.WaybillQPDialogCallback;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.entity.WaybillQPriceVO;

final class LogisticsQuoteDialogCallback implements WaybillQPDialogCallback 
{
	final WaybillQuoteClickListener owner;
	private final WayBillInfo waybill;
	
	LogisticsQuoteDialogCallback(WaybillQuoteClickListener owner, WayBillInfo waybill){
		this.owner = owner;
		this.waybill = waybill;
	}

	@Override
	public final void onSendQuoted(WaybillQPriceVO offer) {
		offer.setWaybillId(waybill.getId());
		ATSLogistics.submitQuote(owner.activity, offer);
	}

	@Override
	public final void onCancel() {
		ATSLogistics.getQuotedPriceDialog(owner.activity).dismiss();
	}
}
