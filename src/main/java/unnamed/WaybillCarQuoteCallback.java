/*
 * After a waybill quote request, clears the progress dialog and toasts the server message. On
 * success it also closes the quote dialog and reloads the list from scratch. The progress dialog
 * is stored on the fragment at start and read back at end, so end must follow start.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.fragment.WaybillCarFragment;

public final class WaybillCarQuoteCallback implements AsyncRequestCallBack {
    final WaybillCarFragment fragment;

	public WaybillCarQuoteCallback(WaybillCarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void AsyncRequestStart() {
        WaybillCarFragment.setProgressDialog(fragment, 
        	ProgressDialog.show(WaybillCarFragment.getHostActivity(fragment), "", 
				"正在报价……", true));
	}

	@Override
	public final void AsyncRequestEnd(ResponseContextVO responseContextVO) {
        WaybillCarFragment.getProgressDialog(fragment).dismiss();
        if(responseContextVO != null) {
            if(responseContextVO.getCode().equals("100")) {
                // Null-checked because the fragment may hold no quote dialog.
                if(WaybillCarFragment.getQuotedPriceDialog(fragment) != null) {
                    WaybillCarFragment.getQuotedPriceDialog(fragment).dismiss();
                }

                // "INIT" builds a new adapter, so the list shows the server's state after the
                // quote rather than appending to old rows.
                WaybillCarFragment.queryWaybillList(fragment, "INIT");
            }

            Toast.makeText(WaybillCarFragment.getHostActivity(fragment), responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(WaybillCarFragment.getHostActivity(fragment), "服务器连接失败", Toast.LENGTH_SHORT).show();
        }
	}
}
