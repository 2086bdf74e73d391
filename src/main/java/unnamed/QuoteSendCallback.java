/*
 * Validates the price and verification code typed into the quote dialog before sending a quote.
 * The price is checked first, then the presence of the code, then a case-insensitive match against
 * the code held by the QuotedPriceDialog. The first failure is toasted and nothing is sent. On
 * success ATSDeal.offerOrder receives the order id, the raw price text and the dialog, which this
 * class leaves open.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.ats.app.ATSDeal;
import com.ats.app.R;
import com.ats.app.callback.QPDialogCallBack;
import com.ats.app.common.QuotedPriceDialog;
import com.ats.app.entity.FishOrderInfo;

//发送报价回调
final class QuoteSendCallback implements QPDialogCallBack
{
	//对应列表Item
	final DealQuoteItemClick quoteItemClick;

	//当前报价对话框
	private final QuotedPriceDialog priceDialog;
	//当前订单
	private final FishOrderInfo order;

	//构造函数
	QuoteSendCallback(DealQuoteItemClick dqic, QuotedPriceDialog qpd, FishOrderInfo fci)
	{
		//调用超类构造方法
		super();

		//初始化成员
		this.quoteItemClick = dqic;
		// Holds the expected verification code that the typed code is compared against.
		this.priceDialog = qpd;
		this.order = fci;
	}

	//发送处理
	public final void onSendQuoted(Dialog dialog)
	{
		//输入变量
		String priceStr = "";
		String verifyCode = "";

		//提示信息
		String infotxt = "";

		// The fields are looked up in the dialog passed to onSendQuoted, not in priceDialog.
		EditText codeEditText = (EditText) dialog.
				findViewById(R.id.verCode);
		EditText priceEditText = (EditText) dialog.
				findViewById(R.id.price);

		//获取验证码
		verifyCode = codeEditText.getText().toString();
		//获取报价
		priceStr = priceEditText.getText().toString();

		//是否可以提交
		boolean canSend = true;

		//check validate
		if (TextUtils.isEmpty(priceStr))
		{
			// Because the price is checked first, an empty price reports only this message even
			// when the code is also empty.
			infotxt = "请输入报价信息";
			canSend = false;
		}
		else
		{
			//判断是否已经输入验证码
			if (TextUtils.isEmpty(verifyCode))
			{
				infotxt = "请输入验证码";
				canSend = false;
			}
			else if (!verifyCode.toUpperCase().
					equals(this.priceDialog.getVerCode().toUpperCase()))
			{
				// Both sides are upper-cased, so a typed "ab12" matches an expected "AB12". The
				// price itself is only checked for emptiness.
				infotxt = "验证码输入错误";
				canSend = false;
			}
		}

		//判断是否可以提交
		if (!canSend)
		{
			//显示通知
			Toast.makeText(this.quoteItemClick.deal,
					infotxt, Toast.LENGTH_SHORT).show();
		}
		else
		{
			//提交订单报价
			ATSDeal.offerOrder(this.quoteItemClick.deal,
					this.order.getId(), priceStr, dialog);
		}
	}

	//取消发送处理
	public final void onCancel(Dialog dialog)
	{
		//关闭对话框
		dialog.dismiss();
	}
}
