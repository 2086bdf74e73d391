/*
 * Quote dialog callback for a car waybill. Sending a quote stamps the dialog's price object with
 * the selected waybill's id and passes it to the fragment's offer call. Cancelling closes the
 * fragment's quoted-price dialog.
 */
package unnamed;

import com.ats.app.callback.WaybillQPDialogCallback;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.entity.WaybillQPriceVO;
import com.ats.app.fragment.WaybillCarFragment;

final class WaybillQuoteDialogCallback implements WaybillQPDialogCallback {
    final WaybillCarItemClick owner;
    private final WayBillInfo info;

    WaybillQuoteDialogCallback(WaybillCarItemClick owner, WayBillInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onSendQuoted(WaybillQPriceVO priceVo) {
        // The dialog's price object is changed in place.
        priceVo.setWaybillId(this.info.getId());
        WaybillCarFragment.offerWaybill(this.owner.fragment, priceVo);
    }

    @Override
    public final void onCancel() {
        // Cancel only dismisses the dialog; it does not send an offer.
        WaybillCarFragment.getQuotedPriceDialog(this.owner.fragment).dismiss();
    }
}
