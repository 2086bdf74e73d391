/*
 * Confirmation callback that, on a yes, posts a "revokeorder" action for the captured order
 * through the handler's FishOrderBuyFragment.
 */
package unnamed;

import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.fragment.FishOrderBuyFragment;

final class RevokeOrderCallback implements DialogCallback {
    final FishOrderItemClickHandler handler;
    
    
    /**
     * The order chosen when the dialog was created; confirming acts on this order.
     */
    private final FishOrderInfo info;
    
    RevokeOrderCallback(FishOrderItemClickHandler handler, FishOrderInfo info) {
        this.handler = handler;
        this.info = info;
    }

    @Override
    public final void onDialogYes() {
        FishOrderBuyFragment.postOrderAction(handler.fragment, info, "revokeorder");
    }
}
