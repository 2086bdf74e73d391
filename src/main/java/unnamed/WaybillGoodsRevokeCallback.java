/*
 * Confirmation action for revoking a goods waybill. When the user confirms the dialog, it builds a
 * JSON body holding the chosen waybill's id in the fragment's shared params. It stores the
 * serialized body on the owning item-click handler and sends it as a "revokewaybill" request.
 */
package unnamed;

import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillGoodsFragment;

import org.json.JSONObject;

final class WaybillGoodsRevokeCallback implements DialogCallback {
    final WaybillGoodsItemClick owner;
    private final WayBillInfo info;

    WaybillGoodsRevokeCallback(WaybillGoodsItemClick owner, WayBillInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void onDialogYes() {
        // A fresh object replaces the fragment's params, so keys from an earlier request do not
        // carry over.
        WaybillGoodsFragment.setParams(this.owner.fragment, new JSONObject());
        try {
            WaybillGoodsFragment.getParams(this.owner.fragment).put("waybillId", this.info.getId());
        }
        catch(Exception e) {
        }

        // The serialized body is kept on the owner as well as sent.
        this.owner.jsonParams = WaybillGoodsFragment.getParams(this.owner.fragment).toString();
        WaybillGoodsFragment.submitRequest(this.owner.fragment, "revokewaybill", this.owner.jsonParams);
    }
}
