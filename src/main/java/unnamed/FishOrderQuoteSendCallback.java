/*
 * Checks the quote form in a dialog. Once the price and code pass, it hands the offer to the
 * fragment to submit; cancelling only closes the dialog. The stored QuotedPriceDialog supplies the
 * expected code. The Dialog passed to each callback supplies the input fields and is the one
 * handed on to the submit step.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ats.app.R;
import com.ats.app.callback.QPDialogCallBack;
import com.ats.app.common.QuotedPriceDialog;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.fragment.FishOrderSaleFragment;

final class FishOrderQuoteSendCallback implements QPDialogCallBack {
	final QuotedPriceClickHandler owner;
	private final QuotedPriceDialog dialog;
	private final FishOrderInfo info;

    FishOrderQuoteSendCallback(QuotedPriceClickHandler owner, QuotedPriceDialog dialog, FishOrderInfo info) {
        this.owner = owner;
		this.dialog = dialog;
		this.info = info;
	}

	/**
	 * The checks run in a fixed order: price, then code, then code match. Only the first failure
	 * is toasted, so an empty price with a wrong code reports only the missing price.
	 */
	@Override
	public final void onSendQuoted(Dialog dialog) {
        EditText codeText = (EditText) dialog.findViewById(R.id.verCode);
        EditText priceText = (EditText) dialog.findViewById(R.id.price);
        String code = codeText.getText().toString();
        String price = priceText.getText().toString();
        boolean valid = true;
        String message = new String();
        if(TextUtils.isEmpty(price)) {
            message = "请输入报价信息";
            valid = false;
        }
        else if(TextUtils.isEmpty(code)) {
            message = "请输入验证码";
            valid = false;
        }
        else if(!code.toUpperCase().equals(this.dialog.getVerCode().toUpperCase())) {
            message = "验证码输入错误";
            valid = false;
        }

        if(!valid) {
            Toast.makeText(FishOrderSaleFragment.getHostActivity(this.owner.fragment), message, Toast.LENGTH_SHORT).show();
            return;
        }

        FishOrderSaleFragment.submitOffer(this.owner.fragment, this.info.getId(), price, dialog);
    }
    
	@Override
	public final void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
