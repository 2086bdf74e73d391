/*
 * Switches the main screen's tab host to the tab whose tag matches the checked radio button: home,
 * deal, logistics or personal.
 */
package unnamed;

import android.widget.RadioGroup;

import com.ats.app.MainActivity;
import com.ats.app.R;

public final class TabCheckListener implements RadioGroup.OnCheckedChangeListener
{
	final MainActivity mainActivity;

	public TabCheckListener(MainActivity mainActivity)
	{
		this.mainActivity=mainActivity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
		// A checked id that matches none of the four buttons falls through the switch and leaves
		// the current tab unchanged.
		switch(checkedId)
		{
			case R.id.tab_rb_home:
				MainActivity.peekTabHost(mainActivity).setCurrentTabByTag("home");
				break;
			case R.id.tab_rb_deal:
				MainActivity.peekTabHost(mainActivity).setCurrentTabByTag("deal");
				break;
			case R.id.tab_rb_logistics:
				MainActivity.peekTabHost(mainActivity).setCurrentTabByTag("logistics");
				break;
			case R.id.tab_rb_personal:
				MainActivity.peekTabHost(mainActivity).setCurrentTabByTag("personal");
				break;
		}
	}
}
