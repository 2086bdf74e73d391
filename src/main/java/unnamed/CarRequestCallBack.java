/*
 * Drives the car info screen through a save or delete request. At the start it shows an
 * indeterminate progress dialog and stores it on the screen. At the end it dismisses that dialog.
 * On response code "100" it sets RESULT_CAR and finishes. Any non-null reply is toasted with the
 * server's message, and a null reply gets a generic server error toast.
 */
package unnamed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ats.app.ATSCarInfo;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.common.Constants;
import com.ats.app.entity.ResponseContextVO;

/**
 * 车辆保存/删除回调
 */
public final class CarRequestCallBack implements AsyncRequestCallBack {
	final ATSCarInfo carInfo;

	public CarRequestCallBack(ATSCarInfo carInfo) {
		this.carInfo = carInfo;
	}

	@Override
	public void AsyncRequestStart() {
		ATSCarInfo.setProgressDialog(carInfo, ProgressDialog.show(carInfo, "", "正在处理……", true));
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		// This relies on AsyncRequestStart having run first, because only that call stores the
		// dialog being dismissed here.
		ATSCarInfo.getProgressDialog(carInfo).dismiss();
		if (responseContextVO != null) {
			if (responseContextVO.getCode().equals("100")) {
				carInfo.setResult(Constants.RESULT_CAR);
				carInfo.finish();
			}
			Toast.makeText(carInfo, responseContextVO.getCodeMsg(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(carInfo, "服务器错误", Toast.LENGTH_SHORT).show();
		}
	}
}
