/*
 * Drives the pond list screen through one asynchronous request. On start, only the loading view is
 * shown. On end, the loading view is hidden and either the parsed pond list or the empty view is
 * shown. The generic List<UserPondInfo> type comes from PondListTypeToken and is passed to
 * JsonUtils for parsing. A new adapter is stored on the screen before it is attached, so later
 * reads of getPondAdapter see the current list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.ats.app.ATSPondManage;
import com.ats.app.adapter.PondListAdapter;
import com.ats.app.async.AsyncRequestService.AsyncRequestCallBack;
import com.ats.app.entity.ResponseContextVO;
import com.ats.app.entity.UserPondInfo;
import com.ats.app.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public final class PondManageRequestCallback implements
		AsyncRequestCallBack {
	final ATSPondManage pondManage;

	public PondManageRequestCallback(ATSPondManage pondManage) {
		this.pondManage = pondManage;
	}
	@Override
	public void AsyncRequestStart() {
		// The list and empty view are hidden so only the loading view is visible while the request
		// runs.
		ATSPondManage.getPondListView(pondManage).setVisibility(View.GONE);
		ATSPondManage.getLoadingLayout(pondManage).setVisibility(View.VISIBLE);
		ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.GONE);
	}
	@Override
	public void AsyncRequestEnd(ResponseContextVO responseContextVO) {
		ATSPondManage.getLoadingLayout(pondManage).setVisibility(View.GONE);
		// Four cases all end the same way: a null response, a code other than "100", empty data
		// text, or a null or empty parsed list. Each shows the empty view and leaves the list
		// hidden from AsyncRequestStart.
		if (null != responseContextVO) {
			if (responseContextVO.getCode().equals("100")) {
				if (!TextUtils.isEmpty(responseContextVO.getData())) {
					Type userPondListType = new PondListTypeToken(this).getType();
					List<UserPondInfo> pondList = JsonUtils.jsonToObj(userPondListType, responseContextVO.getData());
					if (null != pondList && pondList.size() > 0) {
						ATSPondManage.getPondListView(pondManage).setVisibility(View.VISIBLE);
						ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.GONE);
						// The adapter is replaced rather than updated, so each successful load
						// fully swaps the displayed ponds.
						ATSPondManage.setPondAdapter(pondManage, new PondListAdapter(pondManage, pondList));
						ATSPondManage.getPondListView(pondManage).setAdapter(ATSPondManage.getPondAdapter(pondManage));
					}else {
						ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.VISIBLE);
					}
				}else {
					ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.VISIBLE);
				}
			}else {
				ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.VISIBLE);
			}
		}else {
			ATSPondManage.getEmptyLayout(pondManage).setVisibility(View.VISIBLE);
		}
	}
}
