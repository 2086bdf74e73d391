package unnamed;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.utils.DialogUtils;

/**
 * Confirms a quote with a yes/no dialog. The chosen offer is passed, together with this callback,
 * to OrderConfirmDialogCallback.
 */
public final class OrderQuoteCallback implements QuoteCallback
{
	//order instance
	final ATSDOrderInfo orderInfo;

	//constructor
	public OrderQuoteCallback(ATSDOrderInfo or)
	{
		//call super constructor
		super();

		//init member
		this.orderInfo = or;
	}

	//quote action complete
	public final void onDone(Object info)
	{
		//需要确认是否成交
		DialogUtils.showYesOrNoDialog(this.orderInfo, "确定成交", "成交");
		//设置回调监听
		DialogUtils.
				setDialogCallback(new OrderConfirmDialogCallback(this, info));
	}
}
