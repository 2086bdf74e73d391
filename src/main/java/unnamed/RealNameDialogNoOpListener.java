package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ats.app.ATSRealName;

public final class RealNameDialogNoOpListener implements OnClickListener {
	final ATSRealName realName;

	public RealNameDialogNoOpListener(ATSRealName realName) {
		this.realName = realName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
