/*
 * Drives ATSRealName through a file upload. The start hook stores a modal progress dialog on the
 * activity. The end hook either hands the returned content to submitRealName or reports the
 * failure.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSRealName;
import com.ats.app.async.AsyncUploadFile.AsyncUploadFileCallBack;
import com.ats.app.entity.ResultMsg;

public final class RealNameUploadCallback implements
		AsyncUploadFileCallBack {
	final ATSRealName realName;
	private final String uploadFile;

	public RealNameUploadCallback(ATSRealName realName, String uploadFile) {
		this.realName = realName;
		this.uploadFile = uploadFile;
	}
	@Override
	public void AsyncRequestStart() {
		ATSRealName.setProgressDialog(
				realName,
				ProgressDialog.show(realName, "",
						"正在提交认证……", true));
	}
	@Override
	public void AsyncRequestEnd(ResultMsg resultMsg) {
		// A null result does nothing, so the progress dialog stays on screen.
		if (null != resultMsg) {
			if (resultMsg.getMsgType().equals("SUCCESS")) {
				String imgfile = resultMsg.getMsgContent();
				// Success leaves the progress dialog open here; only the failure branch dismisses
				// it.
				ATSRealName.submitRealName(realName, imgfile, uploadFile);
			} else {
				ATSRealName.getProgressDialog(realName).dismiss();
				Toast.makeText(realName, resultMsg.getMsgContent(),
						Toast.LENGTH_LONG).show();
			}
		}
	}
}
