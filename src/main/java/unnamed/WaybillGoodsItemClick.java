/*
 * Routes a waybill row's button clicks by the ListItemClick value tagged on the view. INFO and
 * EDIT open activities that return a result, while REWORK and TEADE ask for confirmation and
 * attach a callback that carries the waybill. The intent is kept on the fragment between being
 * built and being launched.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ats.app.ATSFindCar;
import com.ats.app.ATSLOrderInfo;
import com.ats.app.R;
import com.ats.app.callback.ListItemClick;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillGoodsFragment;
import com.ats.app.utils.DialogUtils;

public final class WaybillGoodsItemClick implements WaybillListItemClick {
    final WaybillGoodsFragment fragment;
    String jsonParams;

    public WaybillGoodsItemClick(WaybillGoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemOpBtnClick(WayBillInfo info, View view) {
        // A view with no tag does nothing; a tag of any other type would fail the cast.
        Object tag = view.getTag(R.id.tag);
        if(tag != null) {
            switch(((ListItemClick) tag)) {
                case INFO: {
                    WaybillGoodsFragment.setIntent(this.fragment, new Intent());
                    WaybillGoodsFragment.getIntent(fragment).setClass(WaybillGoodsFragment.getHostActivity(fragment), ATSLOrderInfo.class);
                    WaybillGoodsFragment.getIntent(fragment).putExtra("wayBillInfo", info);
                    // Launched from the host activity, so the result comes back to that activity
                    // under RESULT_WAYBILL_GOODS.
                    WaybillGoodsFragment.getHostActivity(fragment).startActivityForResult(
                            WaybillGoodsFragment.getIntent(fragment), Constants.RESULT_WAYBILL_GOODS);
                    break;
                }
                case EDIT: {
                    WaybillGoodsFragment.setIntent(this.fragment, new Intent());
                    WaybillGoodsFragment.getIntent(fragment).setClass(WaybillGoodsFragment.getHostActivity(fragment), ATSFindCar.class);
                    // EDIT sends the waybill id as a separate extra, as well as the whole waybill.
                    WaybillGoodsFragment.getIntent(fragment).putExtra("waybillId", info.getId());
                    WaybillGoodsFragment.getIntent(fragment).putExtra("wayBillInfo", info);
                    WaybillGoodsFragment.getHostActivity(fragment).startActivityForResult(
                            WaybillGoodsFragment.getIntent(fragment), Constants.RESULT_WAYBILL_GOODS);
                    break;
                }
                case REWORK: {
                    DialogUtils.showYesOrNoDialog(WaybillGoodsFragment.getHostActivity(fragment), "是否撤销", "撤销");
                    // The callback is set on DialogUtils with a static call right after the dialog
                    // is shown. It holds this handler and the waybill for when the user answers.
                    DialogUtils.setDialogCallback(new WaybillGoodsRevokeCallback(this, info));
                    break;
                }
                case TEADE : {
                    DialogUtils.showYesOrNoDialog(WaybillGoodsFragment.getHostActivity(fragment), "是否成交", "撤销");
                    // Same pattern as REWORK, but with the success callback.
                    DialogUtils.setDialogCallback(new WaybillGoodsSuccessCallback(this, info));
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
