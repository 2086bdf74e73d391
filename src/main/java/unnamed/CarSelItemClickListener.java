/*
 * Returns the tapped car to the screen that opened the car picker. It puts the row's UserCarInfo
 * under "userCarInfo" in a new intent stored on the picker, sets RESULT_CAR_SEL with that intent
 * and finishes, so one tap completes the choice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ats.app.ATSCarSel;
import com.ats.app.common.Constants;
import com.ats.app.entity.UserCarInfo;

/**
 * 车辆选择：返回所选车辆
 */
public final class CarSelItemClickListener implements OnItemClickListener {
	final ATSCarSel carSel;

	public CarSelItemClickListener(ATSCarSel carSel) {
		this.carSel = carSel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ATSCarSel.setCarIntent(carSel, new Intent());
		ATSCarSel.getCarIntent(carSel).putExtra("userCarInfo", (UserCarInfo) parent.getItemAtPosition(position));
		carSel.setResult(Constants.RESULT_CAR_SEL, ATSCarSel.getCarIntent(carSel));
		carSel.finish();
	}
}
