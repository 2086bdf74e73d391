/*
 * Confirmation callback tied to a FishOrderItemClickHandler; its onDialogYes body is empty, so
 * confirming runs nothing here.
 */
package unnamed;

import com.ats.app.callback.DialogCallback;

final class DeleteOrderCallback implements DialogCallback {
    final FishOrderItemClickHandler handler;
    
    
    DeleteOrderCallback(FishOrderItemClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDialogYes() {
    }
}
