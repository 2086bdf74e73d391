/*
 * Shows the paged list of system messages. onCreate wires a pull-to-refresh list to outside
 * refresh, load-more and item-click listener objects, then requests the first page with the tag
 * "INIT". Each request posts currentPage, pageNum and msgType 1 as JSON to the "querymsg" URL, and
 * the callback receives this activity plus the tag the request was started with. Paging state, the
 * adapter and the layouts are private, so the outside listener and callback classes read and
 * change them through the static accessors. cacheMessages stores unseen messages in the local
 * database and sends a broadcast when any were added.
 */
package com.ats.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ats.app.adapter.MsgListAdapter;
import com.ats.app.async.AsyncRequestService;
import com.ats.app.common.Constants;
import com.ats.app.common.SysApplication;
import com.ats.app.common.ViewHolderBar;
import com.ats.app.db.DbUtils;
import com.ats.app.db.WhereBuilder;
import com.ats.app.entity.MessageInfo;
import com.ats.app.utils.JsonUtils;
import com.ats.app.view.CustomListView;

import java.util.List;

import org.json.JSONObject;

import unnamed.SysMsgItemClickListener;
import unnamed.SysMsgLoadMoreListener;
import unnamed.SysMsgRefreshListener;
import unnamed.SysMsgRequestCallback;

public class ATSSysMsg extends Activity implements View.OnClickListener {
	private ViewHolderBar titleBar;
	private SysApplication app;
	private CustomListView listView;
	private MsgListAdapter adapter;
	private LinearLayout emptyLayout;
	private LinearLayout loadingLayout;

	/**
	 * Sent as pageNum on every request; nothing in this class changes it.
	 */
	private int pageSize = 20;
	/**
	 * One-based page read by each loadMessages call, so callers move it with setCurrentPage before
	 * calling loadMessages.
	 */
	private int currentPage = 1;
	/**
	 * Starts at 0 and only changes through setRowCount.
	 */
	private int rowCount = 0;
	private DbUtils dbUtils;

	private JSONObject requestJson;
	private Intent cachedIntent;
	private AsyncRequestService requestService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sysmsg_list);
		initView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lbl_leftitem:
			this.finish();
			break;
		default:
			break;
		}
	}

	private void initView() {
		app = (SysApplication) getApplication();
		dbUtils = DbUtils.create(this);
		titleBar = new ViewHolderBar();
		titleBar.btnLeft = (TextView) findViewById(R.id.lbl_leftitem);
		titleBar.lblTitle = (TextView) findViewById(R.id.lbl_title);
		loadingLayout = (LinearLayout) findViewById(R.id.layout_emptydata);
		emptyLayout = (LinearLayout) findViewById(R.id.layout_loadmore);

		titleBar.btnLeft.setVisibility(View.VISIBLE);
		titleBar.lblTitle.setText("系统消息");
		listView = (CustomListView) findViewById(R.id.sysmsg_list);
		listView.setOnRefreshListener(new SysMsgRefreshListener(this));
		listView.setOnLoadListener(new SysMsgLoadMoreListener(this));
		titleBar.btnLeft.setOnClickListener(this);
		listView.setOnItemClickListener(new SysMsgItemClickListener(this));

		// 首次查询
		loadMessages("INIT");
	}

	/**
	 * Builds a new JSON body and a new request service on each call, replacing the previous
	 * references; the tag is not read here, only handed to the callback.
	 */
	private void loadMessages(String tag) {
		// 构建请求参数对象
		requestJson = new JSONObject();
		// If a put fails, the exception is dropped and the request goes out with only the keys
		// added before it.
		try {
			requestJson.put("currentPage", currentPage);
			requestJson.put("pageNum", this.pageSize);
			requestJson.put("msgType", 1);
		} catch (Exception e) {
		}
		// 调用异步查询service
		String requestDataString = requestJson.toString();
		requestService = new AsyncRequestService(Constants.getHttpUrl("querymsg"));
		requestService.setAsyncRequestCallBack(new SysMsgRequestCallback(this,
				tag));
		requestService.execute(requestDataString);
	}

	/**
	 * 缓存消息
	 * 
	 * @param messages
	 */
	public static void cacheMessages(final ATSSysMsg sysMsg,
			final List<MessageInfo> messages) {
		// Null or empty input does nothing. At most the first five messages are checked: with 12
		// messages only indices 0 to 4 are looked up by id. Any of those not already stored are
		// inserted, and existing rows are left unchanged.
		if (messages != null && messages.size() > 0) {
			boolean hasNew = false;
			int listCount = messages.size() > 5 ? 5 : messages.size();
			for (int i = 0; i < listCount; i++) {
				MessageInfo info = messages.get(i);
				MessageInfo findInfo = sysMsg.dbUtils
						.queryFrist(
								MessageInfo.class,
								WhereBuilder.b("id", "=", info.getId()));
				if (findInfo == null) {
					sysMsg.dbUtils.insert(info);
					hasNew = true;
				}
			}

			// One broadcast is sent however many messages were inserted. Its "data" extra is a
			// MessageInfo serialized to JSON whose only set field is msgType 99.
			if (hasNew) {
				MessageInfo brinfo = new MessageInfo();
				brinfo.setMsgType(99);
				Intent intent = new Intent("com.ats.app.ATSHome");
				intent.putExtra("data", JsonUtils.objToJson(brinfo));
				sysMsg.sendBroadcast(intent);
			}
		}
	}

	/**
	 * Static accessors take the instance explicitly so the listener and callback classes can reach
	 * this activity's private fields.
	 */
	public static CustomListView getListView(ATSSysMsg apt) {
		return apt.listView;
	}

	public static LinearLayout getEmptyLayout(ATSSysMsg apt) {
		return apt.emptyLayout;
	}

	public static LinearLayout getLoadingLayout(ATSSysMsg apt) {
		return apt.loadingLayout;
	}

	public static int getPageSize(ATSSysMsg apt) {
		return apt.pageSize;
	}

	public static void setCurrentPage(ATSSysMsg apt, int currentPage) {
		apt.currentPage = currentPage;
	}

	public static int getCurrentPage(ATSSysMsg apt) {
		return apt.currentPage;
	}

	public static int getRowCount(ATSSysMsg apt) {
		return apt.rowCount;
	}

	public static void setRowCount(ATSSysMsg apt, int rowCount) {
		apt.rowCount = rowCount;
	}

	public static void setAdapter(ATSSysMsg apt, MsgListAdapter adapter) {
		apt.adapter = adapter;
	}

	public static MsgListAdapter getAdapter(ATSSysMsg apt) {
		return apt.adapter;
	}

	public static void setCachedIntent(ATSSysMsg apt, Intent cachedIntent) {
		apt.cachedIntent = cachedIntent;
	}

	public static Intent getCachedIntent(ATSSysMsg apt) {
		return apt.cachedIntent;
	}

	/**
	 * Public entry point for the outside listeners to start a query with the current page and a
	 * tag.
	 */
	public static void loadMessages(ATSSysMsg apt, String tag) {
		apt.loadMessages(tag);
	}
}
