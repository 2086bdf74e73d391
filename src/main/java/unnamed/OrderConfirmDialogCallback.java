/*
 * Handles the yes button of the confirm dialog that OrderQuoteCallback.onDone opens. It builds a
 * fresh JSON request on the ATSDOrderInfo reached through that quote callback, fills it from the
 * order and the chosen offer, and submits it with submitSuccessOrder.
 */
package unnamed;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.callback.DialogCallback;
import com.ats.app.entity.FishOrderOfferInfo;

import org.json.JSONObject;

final class OrderConfirmDialogCallback implements DialogCallback
{
	//订单处理对象引用
	final OrderQuoteCallback orderQuoteCallback;
	//报价对象
	private final Object offer;

	/**
	 * The offer arrives untyped and is cast to FishOrderOfferInfo only when the user confirms.
	 */
	OrderConfirmDialogCallback(OrderQuoteCallback oqc, Object object)
	{
		//调用超类构造方法
		super();
		this.orderQuoteCallback = oqc;
		this.offer = object;
	}

	//deal confirmed
	public final void onDialogYes()
	{
		//prepare order request json param
		ATSDOrderInfo.setRequestJson(this.orderQuoteCallback.orderInfo, new JSONObject());
		//get relative offer info
		FishOrderOfferInfo orderOfferInfo = (FishOrderOfferInfo)this.offer;

		//fill relative info
		try {
			// All three puts share one try block, so an exception on one skips the keys after it.
			// The swallowed exception still lets the request be sent with whatever keys were
			// added.
			ATSDOrderInfo.getRequestJson(this.orderQuoteCallback.orderInfo).
					put("orderId", ATSDOrderInfo.getOrderInfo(this.orderQuoteCallback.orderInfo).getId());
			ATSDOrderInfo.getRequestJson(this.orderQuoteCallback.orderInfo).put("appuserId", orderOfferInfo.getUserId());
			ATSDOrderInfo.getRequestJson(this.orderQuoteCallback.orderInfo).put("price", orderOfferInfo.getPrice());
		} catch (Exception e)
		{
			//do nothing
		}

		//convert param json to string
		String strParams = ATSDOrderInfo.getRequestJson(this.orderQuoteCallback.orderInfo).toString();
		//submit deal
		ATSDOrderInfo.submitSuccessOrder(this.orderQuoteCallback.orderInfo, strParams);
	}
}
