/*
 * Confirm handler for the vehicle-deletion dialog: it dismisses the dialog first and then calls
 * ATSCarInfo.deleteCar on the screen given at construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ats.app.ATSCarInfo;

public final class DeleteCarConfirmListener implements OnClickListener {
	final ATSCarInfo carInfo;

	public DeleteCarConfirmListener(ATSCarInfo carInfo) {
		this.carInfo = carInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ATSCarInfo.deleteCar(carInfo);
	}
}
