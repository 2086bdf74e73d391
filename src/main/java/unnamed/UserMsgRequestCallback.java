/*
 * Drives the message list screen of ATSUserMsg from one asynchronous request. The start callback
 * hides the list and the empty view and shows loading. The end callback hides loading, then parses
 * the JSON page only when the code is "100" and the data is non-empty. The request type decides
 * whether a new adapter is built, the adapter's list is replaced, or new rows are appended. Every
 * failure path shows the empty view, and every path ends with onRequestEndWithoutData.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSUserMsg;
import com.ats.app.adapter.MsgListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.MessageInfo;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.ResultPageVo;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 邮件Handler类
 */
public final class UserMsgRequestCallback implements AsyncRequestCallBack
{
	
	/**
	 * 邮件列表请求类型( INIT:初始化 MORE:上拉 REFRESH:刷新)
	 */
	private final String requestType;
	/**
	 * The activity whose views, adapter, row count and page size this callback reads and writes
	 * through static accessors.
	 */
	final ATSUserMsg userMsg;
	
	public UserMsgRequestCallback(ATSUserMsg userMsg, String requestType)
	{
		this.userMsg = userMsg;
		this.requestType=requestType;
	}
	@Override
	public void AsyncRequestStart()
	{
		ATSUserMsg.getListView(userMsg).setVisibility(View.GONE);
		ATSUserMsg.getLoadingLayout(userMsg).setVisibility(View.VISIBLE);
		ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.GONE);
	}
	@Override
	public void AsyncRequestEnd(ResponseContextVO responseVO)
	{
		ATSUserMsg.getLoadingLayout(userMsg).setVisibility(View.GONE);
		if(responseVO!=null)
		{
			// Only code "100" counts as success; any other code shows the empty view.
			if(responseVO.getCode().equals("100"))
			{
				if(!TextUtils.isEmpty( responseVO.getData()))
				{
					ATSUserMsg.getListView(userMsg).setVisibility(View.VISIBLE);
					ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.GONE);
					// The token type keeps the generic ResultPageVo<MessageInfo> so the parser
					// builds MessageInfo items instead of untyped objects.
					Type type=new UserMsgPageTypeToken(this).getType();
					ResultPageVo<MessageInfo> messageList=JsonUtils.jsonToObj(type,responseVO.getData());
					ATSUserMsg.setRowCount(userMsg, messageList.getRowCount());
					List<MessageInfo> messageInfos=messageList.getDatas();
					//加载返回的数据不为空时
					if(messageInfos!=null&&messageInfos.size()>0)
					{
						// REFRESH and MORE use the adapter set by an earlier INIT, so INIT must
						// succeed before either runs; an unmatched type skips the adapter but
						// still sets load-more.
						if(requestType.equals("INIT"))
						{
							ATSUserMsg.setAdapter(userMsg, new MsgListAdapter(userMsg,messageInfos));
							ATSUserMsg.getListView(userMsg).setAdapter( ATSUserMsg.getAdapter(userMsg));
						}else if(requestType.equals("REFRESH"))
						{
							if(messageInfos!=null&&messageInfos.size()>0)
							{
								// Refresh swaps in the new page instead of appending, so rows
								// loaded earlier are dropped.
								ATSUserMsg.getAdapter(userMsg).messageInfos=messageInfos;
								ATSUserMsg.getAdapter(userMsg).notifyDataSetChanged();
							}
							ATSUserMsg.getListView(userMsg).onRefreshComplete();
						}
						else if(requestType.equals("MORE"))
						{
							ATSUserMsg.getAdapter(userMsg).messageInfos.addAll(messageInfos);
							ATSUserMsg.getAdapter(userMsg).notifyDataSetChanged();
							ATSUserMsg.getListView(userMsg).onLoadMoreComplete();
						}
						// With a page size of 10, a row count of 7 turns load-more off, while 10
						// leaves it on.
						if(ATSUserMsg.getRowCount(userMsg)<ATSUserMsg.getPageSize(userMsg))
						{
							ATSUserMsg.getListView(userMsg).setCanLoadMore(false);
						}else
						{
							ATSUserMsg.getListView(userMsg).setCanLoadMore(true);
						}
					}else
					{
						ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.VISIBLE);
					}
				}else
				{
					ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.VISIBLE);
				}
			}
			else
			{
				ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.VISIBLE);
			}
		}else
		{
			ATSUserMsg.getEmptyLayout(userMsg).setVisibility(View.VISIBLE);
		}
		//刷新、加载更多没有取到数据（出错或空页）时也要结束刷新、加载状态
		ATSUserMsg.getListView(userMsg).onRequestEndWithoutData(ATSUserMsg.getEmptyLayout(userMsg), requestType);
	}
	
}
