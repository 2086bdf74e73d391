/*
 * Dialog button handler that only dismisses the dialog; unlike PondOperateConfirmListener, it
 * takes no action on the held ATSPondOperate.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ats.app.ATSPondOperate;

public final class PondOperateDismissListener implements OnClickListener {
	final ATSPondOperate operate;

	public PondOperateDismissListener(ATSPondOperate operate) {
		this.operate = operate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
