package unnamed;

import com.ats.app.ATSDOrderInfo;
import com.ats.app.callback.DialogCallback;

import org.json.JSONObject;

public final class OrderCompleteDialogCallback implements DialogCallback
{
	//order instance
	final ATSDOrderInfo orderInfo;

	//constructor
	public OrderCompleteDialogCallback(ATSDOrderInfo odi)
	{
		//call super constructor
		super();

		//init member
		this.orderInfo=odi;
	}

	//确认回调
	public final void onDialogYes()
	{
		//提交订单成交请求
		//prepare order request json param
		ATSDOrderInfo.setRequestJson(this.orderInfo, new JSONObject());

		//fill relative info
		try {
			ATSDOrderInfo.getRequestJson(this.orderInfo).
					put("orderId", ATSDOrderInfo.getOrderInfo(this.orderInfo).getId());
		} catch (Exception e)
		{
			//do nothing
		}

		//convert param json to string
		String strParams = ATSDOrderInfo.getRequestJson(this.orderInfo).toString();
		//submit deal
		ATSDOrderInfo.submitSuccessOrder(this.orderInfo, strParams);
	}
}
