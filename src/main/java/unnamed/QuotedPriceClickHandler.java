/*
 * Opens a quote dialog for a sale-side fish order when the user is logged in, with a hint built
 * from the order's price; otherwise it shows the DialogUtils jump dialog.
 */
package unnamed;

import android.view.View;

import com.ats.app.R;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.QuotedPriceDialog;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.fragment.FishOrderSaleFragment;
import com.ats.app.utils.DialogUtils;

/*********************************
 * handler for quoted price click
 *********************************/
public final class QuotedPriceClickHandler implements DealListItemClick {
    final FishOrderSaleFragment fragment;
    
    
    public QuotedPriceClickHandler(FishOrderSaleFragment fragment) {
        this.fragment = fragment;
    }
    
    
    @Override
    public final void onItemOpBtnClick(final FishOrderInfo fo, View v) {
        final QuotedPriceDialog quotedPriceDialog = new QuotedPriceDialog(FishOrderSaleFragment.getHostActivity(fragment), R.style.MyDialog);
        // The send callback is bound to this dialog and order before the login check, although the
        // dialog is shown only when logged in.
        quotedPriceDialog.setQpDialogCallBack(new FishOrderQuoteSendCallback(this, quotedPriceDialog, fo));
        
        if(FishOrderSaleFragment.getApp(fragment).isLogin()) {
            quotedPriceDialog.show();
            
            // The real price wins when positive, then a positive tender price, else 0; a real
            // price of 0 with a tender price of 50 puts 50 in the hint.
            Number maxPrice = 0;
            if(fo.getRealPrice() > 0) {
                maxPrice = fo.getRealPrice();
            } else {
                if(fo.getTenderPrice() > 0) {
                    maxPrice = fo.getTenderPrice();
                }
            }
            quotedPriceDialog.setPriceHint(String.format("请低于%s元出价", maxPrice));
        } else {
            DialogUtils.showJumpDialog(FishOrderSaleFragment.getHostActivity(fragment));
        }
    }
}
