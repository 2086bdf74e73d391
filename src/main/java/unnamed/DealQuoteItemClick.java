/*
 * Handles the operation button on a deal list row by building a quote-price dialog for that row's
 * order, wiring a QuoteSendCallback that holds this handler, the dialog and the order. If the app
 * reports a logged-in user, the dialog is shown and then given a hint naming the price ceiling;
 * otherwise the login jump dialog appears instead.
 */
package unnamed;

import android.view.View;

import com.ats.app.ATSDeal;
import com.ats.app.R;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.QuotedPriceDialog;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.utils.DialogUtils;

/**
 * The hint prefers the real price, falls back to the tender price, and uses 0 when neither is
 * positive; for example, real 0 and tender 12.5 gives "请低于12.5元出价".
 */
public final class DealQuoteItemClick implements DealListItemClick
{
	//deal instance
	final ATSDeal deal;

	//constructor
	public DealQuoteItemClick(ATSDeal ad)
	{
		//call super constructor
		super();

		//init member
		this.deal = ad;
	}

	//报价对话框
	public final void onItemOpBtnClick(FishOrderInfo orderInfo, View view)
	{
		//create dialog
		QuotedPriceDialog qpd = new QuotedPriceDialog(this.deal, R.style.MyDialog);
		//设置对话框监听回调
		qpd.setQpDialogCallBack(new QuoteSendCallback(this, qpd, orderInfo));
		//判断是否需要登录
		if (ATSDeal.getApp(this.deal).isLogin())
		{
			//显示报价对话框
			qpd.show();
			//set price hint
			Number number = 0;
			//choose price
			if (orderInfo.getRealPrice() > 0.0f)
				number = Float.valueOf(orderInfo.getRealPrice());
			else if (orderInfo.getTenderPrice() > 0.0f)
				number = Float.valueOf(orderInfo.getTenderPrice());

			//设置提示
			qpd.setPriceHint(String.format("请低于%s元出价", number));
		}
		else
		{
			//跳转登录确认
			DialogUtils.showJumpDialog(this.deal);
		}
	}
}
