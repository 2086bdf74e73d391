/*
 * Dialog button handler that first dismisses the dialog and then calls ATSPondOperate's static
 * deletePond, passing the activity held since construction.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ats.app.ATSPondOperate;

public final class PondOperateConfirmListener implements OnClickListener {
	final ATSPondOperate operate;

	public PondOperateConfirmListener(ATSPondOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		ATSPondOperate.deletePond(operate);
	}
}
