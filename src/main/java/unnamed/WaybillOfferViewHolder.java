/*
 * Plain holder for the views of one waybill offer row: price, order time, icon, car number, trade
 * count, action button, user name and load tons.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class WaybillOfferViewHolder{
    public TextView priceText;
    public TextView orderTimeText;
    public ImageView iconView;
    public TextView carNoText;
    public TextView tradeCountText;
    public Button actionButton;
    public TextView userNameText;
    public TextView loadTonsText;
}
