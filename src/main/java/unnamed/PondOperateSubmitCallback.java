/*
 * Shows an indeterminate progress dialog while a pond operation is submitted. The dialog is kept
 * on the activity so the end callback can close it. On a "100" code the callback returns
 * RESULT_OP_OK to the caller and finishes; otherwise it toasts the server's message.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSPondOperate;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;

public final class PondOperateSubmitCallback implements AsyncRequestCallBack {
	final ATSPondOperate operate;

	public PondOperateSubmitCallback(ATSPondOperate operate) {
		this.operate = operate;
	}
	@Override
	public void AsyncRequestStart() {
		ATSPondOperate.setProgressDialog(operate, ProgressDialog.show(operate, "", "正在处理……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		// Dismiss relies on AsyncRequestStart having stored the dialog first. It runs before the
		// response is checked, so the dialog closes for every reply.
		ATSPondOperate.getProgressDialog(operate).dismiss();
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				operate.setResult(Constants.RESULT_OP_OK);
				operate.finish();
			} else {
				Toast.makeText(operate, responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
			}
		}	
	}
}
