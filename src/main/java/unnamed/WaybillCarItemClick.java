/*
 * Handles a waybill's action button. It opens a fresh quote dialog for the waybill's car, or sends
 * a logged-out user to the jump dialog. The new dialog is stored on the fragment, where the quote
 * request callback later finds it to dismiss.
 */
package unnamed;

import android.view.View;

import com.ats.app.R;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.WaybillQuotedPriceDialog;
import com.ats.app.entity.UserCarInfo;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.fragment.WaybillCarFragment;
import com.ats.app.utils.DialogUtils;

public final class WaybillCarItemClick implements WaybillListItemClick {
    final WaybillCarFragment fragment;

    public WaybillCarItemClick(WaybillCarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemOpBtnClick(WayBillInfo info, View view) {
        // The waybill's car number fills both the name and the number of the car info.
        UserCarInfo carInfo = new UserCarInfo();
        carInfo.setCarName(info.getCarNo());
        carInfo.setCarNo(info.getCarNo());
        carInfo.setId(info.getAppUserCarId());
        WaybillCarFragment.setQuotedPriceDialog(fragment, new WaybillQuotedPriceDialog(
                WaybillCarFragment.getHostActivity(fragment), R.style.AtsLoginDialog));
        WaybillCarFragment.getQuotedPriceDialog(fragment).setWaybillQPDialogCallback(
                new WaybillQuoteDialogCallback(this, info));
        // A logged-out user gets the jump dialog instead; the quote dialog is then built but never
        // shown.
        if(WaybillCarFragment.getApp(this.fragment).isLogin()) {
            WaybillCarFragment.getQuotedPriceDialog(fragment).show();
            WaybillCarFragment.getQuotedPriceDialog(fragment).setCarInfo(carInfo);
            // The hint's ceiling prefers a real price whose intValue is positive, then a positive
            // tender price, else 0. For example, a null real price with a tender price of 800
            // gives a hint of 800.
            Object maxPrice = 0;
            if(info.getRealPrice() != null && info.getRealPrice().intValue() > 0) {
                maxPrice = info.getRealPrice();
            }
            else if(info.getTenderPrice() > 0) {
                maxPrice = info.getTenderPrice();
            }

            WaybillCarFragment.getQuotedPriceDialog(this.fragment).setPriceHint(String.format("请低于%s元出价", maxPrice));
            return;
        }

        DialogUtils.showJumpDialog(WaybillCarFragment.getHostActivity(fragment));
    }
}
