/*
 * Drives the message screens against the test server. System notices are published on the server,
 * then read through the home screen's button: paging through the footer, pull-to-refresh, and how
 * a failing load-more leaves the list. Notices picked up by the list must also show up in the home
 * ticker. A trade message is produced by creating an order and an offer through server calls, then
 * read in the personal tab's message list and its detail screen. row() and rows() count only data
 * rows, so indexes here start at the first notice.
 */
package com.ats.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.ResultPageVo;
import com.google.gson.reflect.TypeToken;

import java.time.Duration;

import org.junit.Test;

/**
 * 系统消息（分页、下拉刷新、缓存到首页滚动公告）、我的消息、消息详细
 */
public class MessagesTest extends ServerTest {

	/** 列表中可见的行文字（不含头尾） */
	private static String rowText(ListView list, int i) {
		// Row i is a data index, so 0 is the newest item, not a header.
		return ((TextView) row(list, i).findViewById(R.id.tv_text)).getText().toString();
	}

	@Test
	public void systemNoticesArePagedRefreshedAndReachTheHomeTicker() throws Exception {
		// Twenty-one notices make one full page of 20 plus one item left for a second page.
		for (int i = 1; i <= 21; i++) {
			server.publishNotice("公告" + i, "内容" + i);
		}
		MainActivity main = start();
		ATSHome home = (ATSHome) main.getCurrentActivity();
		home.findViewById(R.id.btnSysMsg).performClick();
		ATSSysMsg sys = startNext(ATSSysMsg.class);
		ListView list = (ListView) sys.findViewById(R.id.sysmsg_list);
		until(() -> rows(list) == 20);
		// Newest first: the 21st published notice heads the first page.
		assertEquals("[公告]公告21", rowText(list, 0));
		// 加载更多：点底部
		ListAdapter a = list.getAdapter();
		// The footer is the adapter's last view; clicking it loads the next page.
		a.getView(a.getCount() - 1, null, list).performClick();
		until(() -> rows(list) == 21);
		// The second page adds the single oldest notice at data index 20.
		assertEquals("[公告]公告1", rowText(list, 20));
		// 下拉刷新：新公告出现在顶部
		server.publishNotice("公告22", "内容22");
		// The pull gesture only refreshes from the top, so the list is scrolled back and given 100
		// ms to settle before pulling.
		list.setSelection(0); // 滚回顶部
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		pullDown(list);
		until(() -> "[公告]公告22".equals(rowText(list, 0)));
		// 新公告缓存到本地，首页滚动公告显示它们
		TextView ticker = (TextView) home.findViewById(R.id.tvMsgCount);
		// The ticker is polled because the notices first have to be cached locally.
		until(() -> ticker.getText().toString().startsWith("公告"));
		refreshWhileServerIsDown(list);
	}

	@Test
	public void systemNoticesLoadMoreFailingKeepsTheLoadedList() throws Exception {
		for (int i = 1; i <= 21; i++) {
			server.publishNotice("公告" + i, "内容" + i);
		}
		start().getCurrentActivity().findViewById(R.id.btnSysMsg).performClick();
		ListView list = (ListView) startNext(ATSSysMsg.class).findViewById(R.id.sysmsg_list);
		until(() -> rows(list) == 20);
		// Stopping the server makes the next page request fail.
		server.stop();
		TextView footer = (TextView) list.findViewById(R.id.load_more);
		((View) footer.getParent()).performClick();
		// After the failure the footer must return to its idle label while the list stays visible.
		until(() -> list.getVisibility() == View.VISIBLE && "上拉加载更多".equals(footer.getText().toString()));
		// The 20 rows already loaded must survive the failed request.
		assertEquals(20, rows(list));
	}

	@Test
	public void myMessagesListTradeMessagesAndOpenTheirDetail() throws Exception {
		String owner = server.addUser("13800000001", "123456", "张三");
		String seller = server.addUser("13800000002", "123456", "李四");
		// Creates a purchase order owned by the first user; the offer below makes the server send
		// that owner a trade message.
		call("submitorder", "speciesType", 1, "province", "湖北省", "city", "武汉市", "purQuantity", 2.5,
				"tenderPrice", 100, "tradeRule", 1, "startWeight", 1500, "endWeight", 1000, "status", "2",
				"ownerUserId", owner);
		// The order id and number are read back because the offer and the expected detail text
		// need them.
		FishOrderInfo order = data(call("queryorder", "currentPage", 1, "pageNum", 20, "queryType", "1", "userId", owner),
				new TypeToken<ResultPageVo<FishOrderInfo>>() {}).getDatas().get(0);
		// The price is sent as the string 90, and the detail screen below must show it as 90.0.
		call("offerorderinfo", "fishOrderId", order.getId(), "offerUserId", seller, "price", "90");

		login("13800000001", "123456");
		MainActivity main = start();
		((RadioGroup) main.findViewById(R.id.main_tab_group)).check(R.id.tab_rb_personal);
		shadowOf(Looper.getMainLooper()).idle();
		main.getCurrentActivity().findViewById(R.id.user_msg_layout).performClick();
		ATSUserMsg msgs = startNext(ATSUserMsg.class);
		ListView list = (ListView) msgs.findViewById(R.id.sysmsg_list);
		until(() -> rows(list) == 1);
		assertEquals("[交易消息]收到新报价", rowText(list, 0));

		// Position getHeaderViewsCount() is the first data row, as list positions count header
		// views.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		ATSUserMsgInfo info = startNext(ATSUserMsgInfo.class);
		assertEquals("收到新报价", ((TextView) info.findViewById(R.id.lbl_msgtitle)).getText().toString());
		// The content must embed the order number and the offered price.
		assertEquals("您的求购订单" + order.getOrderNo() + "收到90.0元的报价",
				((TextView) info.findViewById(R.id.lbl_msgconent)).getText().toString());
		// The timestamp is checked only by length; 19 characters fits a yyyy-MM-dd HH:mm:ss form.
		assertEquals(19, ((TextView) info.findViewById(R.id.lbl_msgtime)).getText().length());
		refreshWhileServerIsDown(list);
	}
}
