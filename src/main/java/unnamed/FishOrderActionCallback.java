/*
 * Async callback for an order action on FishOrderBuyFragment. AsyncRequestStart shows a blocking
 * progress dialog and stores it on the fragment. AsyncRequestEnd dismisses it and, on code "100",
 * reloads the order list in "INIT" mode. The server's codeMsg is toasted for success and failure
 * alike, while a null response only dismisses the progress dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.fragment.FishOrderBuyFragment;

/********************************
 * fish order
 ********************************/
public final class FishOrderActionCallback implements AsyncRequestService.AsyncRequestCallBack {
    final FishOrderBuyFragment fragment;
    
    
    public FishOrderActionCallback(FishOrderBuyFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void AsyncRequestStart() {
        // The fragment holds the dialog so that AsyncRequestEnd can find and dismiss it.
        FishOrderBuyFragment.setProgressDialog(fragment,  ProgressDialog.show(FishOrderBuyFragment.getHostActivity(fragment), "", "正在处理……", true));
    }
    
    
    @Override
    public final void AsyncRequestEnd(ResponseContextVO responseContext) {
        /********************
         * close progress
         ********************/
        FishOrderBuyFragment.getProgressDialog(fragment).dismiss();
        
        if(responseContext != null) {
            if(responseContext.getCode().equals("100")) {
                FishOrderBuyFragment.loadOrders(fragment, "INIT");
            }
            
            Toast.makeText(FishOrderBuyFragment.getHostActivity(fragment), responseContext.getCodeMsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
