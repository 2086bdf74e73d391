/*
 * Handles the reply to a real-name submission. A "100" code chains straight into queryRealNameInfo
 * and hands over the screen's progress dialog, so the same dialog stays up through the follow-up
 * query. Any other code closes that dialog and toasts the server's message.
 */
package unnamed;

import com.ats.app.ATSRealName;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.utils.ToastUtils;

public final class RealNameSubmitCallback implements
		AsyncRequestCallBack {
	final ATSRealName realName;

	public RealNameSubmitCallback(ATSRealName realName) {
		this.realName = realName;
	}
	@Override
	public void AsyncRequestStart() {
	}
	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				ATSRealName.queryRealNameInfo(realName, ATSRealName.getProgressDialog(realName));
			} else {
				ATSRealName.getProgressDialog(realName).dismiss();
				ToastUtils.show(realName, responseContextVO.getCodeMsg());
			}
		}
	}
}
