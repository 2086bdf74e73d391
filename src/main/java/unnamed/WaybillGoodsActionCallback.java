/*
 * Callback for a waybill goods action request. It shows a progress dialog when the request starts
 * and closes it when the request ends. On code 100 it reloads the list with the INIT load type,
 * and for any non-null result it shows the server message as a toast. A null result only closes
 * the dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.async.AsyncRequestService;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.fragment.WaybillGoodsFragment;

/**
 * 货运运单操作请求的回调，成功后重新查询运单列表
 */

public final class WaybillGoodsActionCallback implements AsyncRequestService.AsyncRequestCallBack {
    final WaybillGoodsFragment fragment;

    public WaybillGoodsActionCallback(WaybillGoodsFragment owner) {
        this.fragment = owner;
    }

    /**
     * 显示进度对话框
     */
    @Override
    public final void AsyncRequestStart() {
        // The dialog is stored on the fragment so that AsyncRequestEnd dismisses the same one; the
        // final true makes its progress indeterminate.
        WaybillGoodsFragment.setProgressDialog(this.fragment, ProgressDialog.show(WaybillGoodsFragment.getHostActivity(this.fragment), "", "正在处理……", true));
    }

    @Override
    public final void AsyncRequestEnd(ResponseContextVO result) {
        /**
         * 关闭进度对话框
         */
        WaybillGoodsFragment.getProgressDialog(this.fragment).dismiss();
        if (result != null) {
            if (result.getCode().equals("100")) {
                /**
                 * 调用查询货运运单列表
                 */
                WaybillGoodsFragment.queryWaybillList(this.fragment, "INIT");
            }
            // The toast is shown for success and failure alike.
            Toast.makeText(WaybillGoodsFragment.getHostActivity(this.fragment), result.getCodeMsg(), Toast.LENGTH_SHORT).show();
        }
    }

}
