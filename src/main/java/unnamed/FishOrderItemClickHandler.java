/*
 * Dispatches the action buttons of the buy-side fish order list. The clicked view's tag says which
 * action to take. Edit and info open screens for a result through the fragment's host activity,
 * while revoke and delete first ask the user and register a callback on DialogUtils to act on the
 * answer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ats.app.ATSBuyFish;
import com.ats.app.ATSDOrderInfo;
import com.ats.app.R;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.callback.ListItemClick;
import com.ats.app.common.Constants;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.fragment.FishOrderBuyFragment;
import com.ats.app.utils.DialogUtils;

public final class FishOrderItemClickHandler implements DealListItemClick {
    final FishOrderBuyFragment fragment;
    
    
    public FishOrderItemClickHandler(FishOrderBuyFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onItemOpBtnClick(FishOrderInfo fishOrderInfo, View v) {
        // Buttons without this tag are ignored; a tag of any other type would fail the cast below.
        Object tag = v.getTag(R.id.tag);
        if(tag != null) {
            ListItemClick listItemClick = (ListItemClick)tag;
            switch (listItemClick) {
                case EDIT:
                    // A fresh Intent is stored in the fragment and read back for each step, so the
                    // fragment keeps the last one launched.
                    FishOrderBuyFragment.setIntent(fragment, new Intent());
                    FishOrderBuyFragment.getIntent(fragment).setClass(FishOrderBuyFragment.getHostActivity(fragment), ATSBuyFish.class);
                    FishOrderBuyFragment.getIntent(fragment).putExtra("fishOrderId", fishOrderInfo.getId());
                    FishOrderBuyFragment.getIntent(fragment).putExtra("fishOrderInfo", fishOrderInfo);
                    // Started from the host activity with RESULT_DEAL_BUY, so the result goes back
                    // to that activity rather than to the fragment.
                    FishOrderBuyFragment.getHostActivity(fragment).startActivityForResult(FishOrderBuyFragment.getIntent(fragment), Constants.RESULT_DEAL_BUY);
                    break;
                case REWORK:
                    DialogUtils.showYesOrNoDialog(FishOrderBuyFragment.getHostActivity(fragment),
                            "是否撤销", "撤销");
                    // The revoke callback receives the order, while the delete callback below
                    // receives only this handler.
                    DialogUtils.setDialogCallback(new RevokeOrderCallback(this, fishOrderInfo));
                    break;
                case DELETE:
                    DialogUtils.showYesOrNoDialog(FishOrderBuyFragment.getHostActivity(fragment),
                            "是否删除", "删除");
                    DialogUtils.setDialogCallback(new DeleteOrderCallback(this));
                    break;
                case INFO:
                    FishOrderBuyFragment.setIntent(fragment, new Intent());
                    FishOrderBuyFragment.getIntent(fragment).setClass(FishOrderBuyFragment.getHostActivity(fragment), ATSDOrderInfo.class);
                    // Only the order object is passed here, without the separate id that the edit
                    // screen receives.
                    FishOrderBuyFragment.getIntent(fragment).putExtra("fishOrderInfo", fishOrderInfo);
                    FishOrderBuyFragment.getHostActivity(fragment).startActivityForResult(FishOrderBuyFragment.getIntent(fragment), Constants.RESULT_DEAL_BUY);
                    break;
                default:
                    break;
            }
        }
    }
}
