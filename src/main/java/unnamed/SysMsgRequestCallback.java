/*
 * Handles the end of all three request kinds for the system message list, told apart by
 * requestType. "INIT" builds a new adapter, "REFRESH" replaces the adapter's list, and "MORE"
 * appends to it. On a "100" reply with data, it parses a ResultPageVo of MessageInfo and stores
 * its row count on the screen, where SysMsgLoadMoreListener uses it to count pages. It also caches
 * the page and sets whether load-more is offered. Every path ends with onRequestEndWithoutData, so
 * a pending refresh or load-more state can be closed.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSSysMsg;
import com.ats.app.adapter.MsgListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class SysMsgRequestCallback implements AsyncRequestCallBack {
	final ATSSysMsg sysMsg;
	private final String requestType;

	public SysMsgRequestCallback(ATSSysMsg sysMsg, String requestType) {
		this.sysMsg = sysMsg;
		this.requestType = requestType;
	}

	@Override
	public void AsyncRequestStart() {
		// This runs for every request kind, so refresh and load-more also hide the list and show
		// the loading view while waiting.
		ATSSysMsg.getListView(sysMsg).setVisibility(View.GONE);
		ATSSysMsg.getLoadingLayout(sysMsg).setVisibility(View.VISIBLE);
		ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.GONE);
	}

	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		ATSSysMsg.getLoadingLayout(sysMsg).setVisibility(View.GONE);
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				if (!TextUtils.isEmpty(responseContextVO.getData())) {
					// The list is shown as soon as data text is present, before the page is
					// parsed.
					ATSSysMsg.getListView(sysMsg).setVisibility(View.VISIBLE);
					ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.GONE);
					Type messageListType = new MessageListTypeToken(this).getType();
					ResultPageVo<MessageInfo> result = JsonUtils.jsonToObj(messageListType, responseContextVO.getData());
					// The row count is stored before the page's list is checked, so it updates
					// even when this page comes back empty.
					ATSSysMsg.setRowCount(sysMsg, result.getRowCount());
					List<MessageInfo> messageInfos = result.getDatas();
					// 处理获取的消息列表数据
					if (null != messageInfos && messageInfos.size() > 0) {
						ATSSysMsg.cacheMessages(sysMsg, messageInfos);
						// 第一次加载
						if (requestType.equals("INIT")) {
							// The new adapter is stored on the screen before it is attached. Later
							// "REFRESH" and "MORE" replies reach it through getAdapter, so those
							// branches expect "INIT" to have run first.
							ATSSysMsg.setAdapter(sysMsg, new MsgListAdapter(sysMsg, messageInfos));
							ATSSysMsg.getListView(sysMsg).setAdapter(ATSSysMsg.getAdapter(sysMsg));
						} else if (requestType.equals("REFRESH")) {
							// 刷新
							if (null != messageInfos && messageInfos.size() > 0) {
								// The adapter's list reference is replaced by the fetched page, so
								// a refresh drops any pages appended by earlier "MORE" loads.
								ATSSysMsg.getAdapter(sysMsg).messageInfos = messageInfos;
								ATSSysMsg.getAdapter(sysMsg).notifyDataSetChanged();
							}
							ATSSysMsg.getListView(sysMsg).onRefreshComplete();
						} else if (requestType.equals("MORE")) {
							// 加载更多
							ATSSysMsg.getAdapter(sysMsg).messageInfos.addAll(messageInfos);
							// The appended page is drawn only after notifyDataSetChanged.
							ATSSysMsg.getAdapter(sysMsg).notifyDataSetChanged();
							ATSSysMsg.getListView(sysMsg).onLoadMoreComplete();
						}
						// This compares the row count, not the current page. At page size 10, a
						// row count of 7 hides load-more, while 10 or more keeps it on.
						if (ATSSysMsg.getRowCount(sysMsg) < ATSSysMsg.getPageSize(sysMsg)) {
							// 加载更多不可见
							ATSSysMsg.getListView(sysMsg).setCanLoadMore(false);
						} else {
							// 加载更多可见
							ATSSysMsg.getListView(sysMsg).setCanLoadMore(true);
						}
					} else {
						// With an empty page, the adapter, the cache and the load-more flag are
						// left as they were.
						ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.VISIBLE);
					}
				}else {
					ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.VISIBLE);
				}
			}else {
				ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.VISIBLE);
			}
		}else {
			ATSSysMsg.getEmptyLayout(sysMsg).setVisibility(View.VISIBLE);
		}
		// 刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSSysMsg.getListView(sysMsg).onRequestEndWithoutData(ATSSysMsg.getEmptyLayout(sysMsg), requestType);
	}
}
