/*
 * Handles the three buttons of the waybill search dialog on ATSLogistics. The two search choices
 * store a condition, close the dialog and reload waybills in INIT mode, while cancel only closes
 * it.
 */
package unnamed;

import com.ats.app.ATSLogistics;
import com.ats.app.callback.SearchDialogCallback;
import com.ats.app.entity.WaybillSearchVO;

// 运单搜索对话框事件
public final class WaybillSearchDialogCallback implements SearchDialogCallback 
{
	final ATSLogistics activity;
	
	public WaybillSearchDialogCallback(ATSLogistics ac){
		activity = ac;
	}

	@Override
	public final void onViewAll() {
		// 用户点击能查看全部工程运单条件为空
		ATSLogistics.setSearchCondition(activity, null);
		ATSLogistics.getSearchDialog(activity).dismiss();
		ATSLogistics.loadWaybills(activity, "INIT");
	}

	@Override
	public final void onSearch(Object condition) {
		// The cast expects the dialog to pass a WaybillSearchVO, and any other type throws
		// ClassCastException.
		ATSLogistics.setSearchCondition(activity, (WaybillSearchVO) condition);
		ATSLogistics.getSearchDialog(activity).dismiss();
		ATSLogistics.loadWaybills(activity, "INIT");
	}

	@Override
	public final void onCancel() {
		ATSLogistics.getSearchDialog(activity).dismiss();
	}

}
