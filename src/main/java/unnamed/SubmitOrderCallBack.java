/*
 * Drives the buy order screen through a save or publish request. At the start it shows an
 * indeterminate progress dialog and stores it on the screen. At the end it dismisses the dialog.
 * On response code "100" it sets RESULT_DEAL_BUY and finishes. Any non-null reply is toasted with
 * the server's message, and a null reply gets a generic server error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSBuyFish;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;

/**
 * 求购订单提交（保存/发布）回调
 */
public final class SubmitOrderCallBack implements AsyncRequestCallBack {
	final ATSBuyFish buyFish;

	public SubmitOrderCallBack(ATSBuyFish buyFish) {
		this.buyFish = buyFish;
	}

	@Override
	public void AsyncRequestStart() {
		ATSBuyFish.setProgressDialog(buyFish, ProgressDialog.show(buyFish, "", "正在提交……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		// The dialog being dismissed is the one AsyncRequestStart stored, so start must have run
		// before end.
		ATSBuyFish.getProgressDialog(buyFish).dismiss();
		if (responseContextVO != null) {
			if (responseContextVO.getCode().equals("100")) {
				buyFish.setResult(Constants.RESULT_DEAL_BUY);
				buyFish.finish();
			}
			Toast.makeText(buyFish, responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(buyFish, "服务器错误", Toast.LENGTH_SHORT).show();
		}
	}
}
