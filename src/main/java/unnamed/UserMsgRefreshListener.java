/*
 * Pull-to-refresh handler for ATSUserMsg that sets the current page back to 0 before reloading
 * messages in "REFRESH" mode.
 */
package unnamed;

import com.ats.app.ATSUserMsg;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class UserMsgRefreshListener implements OnRefreshListener {
	final ATSUserMsg userMsg;

	public UserMsgRefreshListener(ATSUserMsg userMsg) {
		this.userMsg = userMsg;
	}

	@Override
	public void onRefresh() {
		ATSUserMsg.setCurrentPage(userMsg, 0);
		ATSUserMsg.loadMessages(userMsg, "REFRESH");
	}
}
