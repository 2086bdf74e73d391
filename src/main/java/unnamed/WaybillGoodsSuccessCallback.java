/*
 * Confirmation action for marking a goods waybill successful. On confirm, it writes the waybill
 * id, the trader's user id as "appuserId" and the real price into a new shared params object on
 * the fragment. It then stores the JSON text on the owning item-click handler and submits it as a
 * "successwaybill" request.
 */
package unnamed;

import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillGoodsFragment;

import org.json.JSONObject;

final class WaybillGoodsSuccessCallback implements DialogCallback {
    final WaybillGoodsItemClick owner;
    private final WayBillInfo info;

    WaybillGoodsSuccessCallback(WaybillGoodsItemClick owner, WayBillInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onDialogYes() {
        // Params start empty for each confirm, so only these three keys are sent.
        WaybillGoodsFragment.setParams(this.owner.fragment, new JSONObject());
        try {
            WaybillGoodsFragment.getParams(this.owner.fragment).put("waybillId", this.info.getId());
            WaybillGoodsFragment.getParams(this.owner.fragment).put("appuserId", this.info.getTraderUserId());
            WaybillGoodsFragment.getParams(this.owner.fragment).put("price", this.info.getRealPrice());
        }
        catch(Exception e) {
        }

        // The owner keeps the same string that is submitted.
        this.owner.jsonParams = WaybillGoodsFragment.getParams(this.owner.fragment).toString();
        WaybillGoodsFragment.submitRequest(this.owner.fragment, "successwaybill", this.owner.jsonParams);
    }
}
