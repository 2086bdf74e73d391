/*
 * Cancel handler for the vehicle-deletion dialog: it dismisses the dialog and takes no other
 * action, so the vehicle stays.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ats.app.ATSCarInfo;

public final class DeleteCarCancelListener implements OnClickListener {
	final ATSCarInfo carInfo;

	public DeleteCarCancelListener(ATSCarInfo carInfo) {
		this.carInfo = carInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
