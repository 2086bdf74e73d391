/*
 * Decides on each load-more gesture whether the system message list has another page. It derives
 * the page count from the screen's row count and page size. If pages remain, it advances the
 * current page and reloads with "MORE"; otherwise it ends the load-more state.
 */
package unnamed;

import com.ats.app.ATSSysMsg;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class SysMsgLoadMoreListener implements OnLoadMoreListener {
	final ATSSysMsg sysMsg;

	public SysMsgLoadMoreListener(ATSSysMsg sysMsg) {
		this.sysMsg = sysMsg;
	}

	@Override
	public void onLoadMore() {
		// This is ceiling division. For 25 rows at page size 10: 25/10 gives 2, and the remainder
		// 5 adds 1, for 3 pages. The page size must be nonzero.
		int pageCount = ATSSysMsg.getRowCount(sysMsg) / ATSSysMsg.getPageSize(sysMsg);
		if(ATSSysMsg.getRowCount(sysMsg) % ATSSysMsg.getPageSize(sysMsg) > 0){
			pageCount += 1;
		}
		if(pageCount > ATSSysMsg.getCurrentPage(sysMsg)) {
			// The page is bumped before the request is issued. With 3 pages and current page 2 it
			// becomes 3 and loads once more; at page 3 the else branch runs instead.
			ATSSysMsg.setCurrentPage(sysMsg, ATSSysMsg.getCurrentPage(sysMsg) + 1);
			ATSSysMsg.loadMessages(sysMsg, "MORE");
		}else {
			//没有更多
			ATSSysMsg.getListView(sysMsg).onLoadMoreComplete();
		}
	}

}
