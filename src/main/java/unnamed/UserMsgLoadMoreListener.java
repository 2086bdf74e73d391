/*
 * Decides on each load-more gesture whether the user message list has another page. It computes
 * the page count from the screen's row count and page size. If pages remain, it advances the
 * current page and reloads with "MORE"; otherwise it ends the load-more state.
 */
package unnamed;

import com.ats.app.ATSUserMsg;
import com.ats.app.view.CustomListView.OnLoadMoreListener;

public final class UserMsgLoadMoreListener implements OnLoadMoreListener {
	final ATSUserMsg userMsg;

	public UserMsgLoadMoreListener(ATSUserMsg userMsg) {
		this.userMsg = userMsg;
	}

	@Override
	public void onLoadMore() {
		// This is ceiling division. For 20 rows at page size 10: 20/10 gives 2, and the remainder
		// 0 adds nothing, for 2 pages. The page size must be nonzero.
		int pageCount = ATSUserMsg.getRowCount(userMsg) / ATSUserMsg.getPageSize(userMsg);
		if(ATSUserMsg.getRowCount(userMsg) % ATSUserMsg.getPageSize(userMsg) > 0){
			pageCount = pageCount + 1;
		}
		// With 2 pages and current page 1, the page becomes 2 and loads. At page 2 the else branch
		// ends load-more without a request.
		if(pageCount > ATSUserMsg.getCurrentPage(userMsg)) {
			ATSUserMsg.setCurrentPage(userMsg, ATSUserMsg.getCurrentPage(userMsg) + 1);
			ATSUserMsg.loadMessages(userMsg, "MORE");
		}else {
			//没有更多
			ATSUserMsg.getListView(userMsg).onLoadMoreComplete();
		}
	}

}
