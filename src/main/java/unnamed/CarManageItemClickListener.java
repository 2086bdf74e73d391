/*
 * Opens the car edit screen for the tapped row of the car list. It stores a fresh intent on the
 * list screen, points it at the car info screen, attaches the row's UserCarInfo under
 * "userCarInfo", and starts that screen for a result with the car result code.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSCarInfo;
import com.ats.app.ATSCarManage;
import com.ats.app.common.Constants;
import com.ats.app.entity.UserCarInfo;

/**
 * 车辆列表点击：打开车辆信息编辑
 */
public final class CarManageItemClickListener implements OnItemClickListener {
	final ATSCarManage manage;

	public CarManageItemClickListener(ATSCarManage manage) {
		this.manage = manage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserCarInfo carInfo = (UserCarInfo) parent.getItemAtPosition(position);
		ATSCarManage.setCarIntent(manage, new Intent());
		ATSCarManage.getCarIntent(manage).setClass(manage, ATSCarInfo.class);
		ATSCarManage.getCarIntent(manage).putExtra("userCarInfo", carInfo);
		// The car screen finishes with this same RESULT_CAR code after a save or delete succeeds,
		// so the list screen can match the reply to this request.
		manage.startActivityForResult(ATSCarManage.getCarIntent(manage), Constants.RESULT_CAR);
	}
}
