package unnamed;

import android.content.DialogInterface;

import com.ats.app.ATSUserReg;

public final class NoOpClickListener implements DialogInterface.OnClickListener
{
	final ATSUserReg userReg;

	public NoOpClickListener(ATSUserReg userReg)
	{
		this.userReg=userReg;
	}
	/**
	 * A no-op click listener.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
