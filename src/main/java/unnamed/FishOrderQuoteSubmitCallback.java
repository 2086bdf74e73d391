/*
 * Wraps the offer-submit request with a progress dialog and a result toast. The start hook creates
 * the progress dialog and stores it on the fragment. The end hook reads it back to dismiss it, so
 * end must follow start.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.fragment.FishOrderSaleFragment;

public final class FishOrderQuoteSubmitCallback implements AsyncRequestCallBack {
	final FishOrderSaleFragment fragment;
    private final Dialog dialog;

	public FishOrderQuoteSubmitCallback(FishOrderSaleFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void AsyncRequestStart() {
        FishOrderSaleFragment.setProgressDialog(fragment, 
        	ProgressDialog.show(FishOrderSaleFragment.getHostActivity(fragment), "", 
				"正在报价……", true)
        );
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseContext) {
        FishOrderSaleFragment.getProgressDialog(fragment).dismiss();
        // Only code "100" closes the quote dialog; any other code leaves it open for another try,
        // but its message is still toasted. A null response means no reply came back at all.
        if(responseContext != null) {
            if(responseContext.getCode().equals("100")) {
                dialog.dismiss();
            }

            Toast.makeText(FishOrderSaleFragment.getHostActivity(fragment), responseContext.getCodeMsg(), Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(FishOrderSaleFragment.getHostActivity(fragment), "服务器连接失败", Toast.LENGTH_SHORT).show();
        }
	}
}
