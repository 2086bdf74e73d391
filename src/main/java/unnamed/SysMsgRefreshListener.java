/*
 * Pull-to-refresh handler for ATSSysMsg that resets the current page to 0 and then reloads
 * messages in "REFRESH" mode.
 */
package unnamed;

import com.ats.app.ATSSysMsg;
import com.ats.app.view.CustomListView.OnRefreshListener;

public final class SysMsgRefreshListener implements OnRefreshListener {
	final ATSSysMsg sysMsg;

	public SysMsgRefreshListener(ATSSysMsg sysMsg) {
		this.sysMsg = sysMsg;
	}

	@Override
	public void onRefresh() {
		ATSSysMsg.setCurrentPage(sysMsg, 0);
		ATSSysMsg.loadMessages(sysMsg, "REFRESH");
	}
}
