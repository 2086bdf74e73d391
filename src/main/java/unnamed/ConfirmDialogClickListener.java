/*
 * Forwards any click on its dialog button to onDialogYes of the callback that DialogUtils
 * currently holds.
 */
package unnamed;

import android.content.DialogInterface;

import com.ats.app.utils.DialogUtils;

/**
 * 如果注册有回调，则调用其确定按钮处理
 */
public final class ConfirmDialogClickListener
implements DialogInterface.OnClickListener {
    public ConfirmDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // With no registered callback, the click is silently ignored.
        if (DialogUtils.getDialogCallBack() != null) {
            DialogUtils.getDialogCallBack().onDialogYes();
        }
    }
}
