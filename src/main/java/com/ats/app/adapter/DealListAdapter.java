/*
 * Binds market orders into rows showing order details, a province-plus-city location and the real
 * price, with an action button hidden on the current user's own orders. getView reuses the
 * DealViewHolder from the row tag and fills every field from the order at that position. It then
 * attaches a new DealClickListener that knows this adapter and the order. The DealListItemClick
 * callback lives here and is reached through the getter, the setter or the static accessor.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.DealClickListener;
import unnamed.DealViewHolder;

public class DealListAdapter extends BaseAdapter {

    private Context context;
    public List<FishOrderInfo> fishOrderInfos;
    /**
     * Cast from the application context in the constructor. It supplies the logged-in user for the
     * ownership check on every bind.
     */
    private SysApplication sysApplication;
    private DealListItemClick dealListItemClick;

    // Static accessor for the item click callback
    public static DealListItemClick dealListItemClickOf(DealListAdapter adapter) {
        return adapter.dealListItemClick;
    }

    public DealListAdapter(Context context, List<FishOrderInfo> fishOrderInfos) {
        this.context = context;
        this.fishOrderInfos = fishOrderInfos;
        sysApplication = (SysApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return fishOrderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fishOrderInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deal_list_item, null);
            viewHolder = new DealViewHolder();
            viewHolder.actionView = (TextView) convertView.findViewById(R.id.action_view);
            viewHolder.orderNoView = (ItemInfoLayout) convertView.findViewById(R.id.order_no_view);
            viewHolder.speciesView = (ItemInfoLayout) convertView.findViewById(R.id.species_view);
            viewHolder.weightView = (ItemInfoLayout) convertView.findViewById(R.id.weight_view);
            viewHolder.quantityView = (ItemInfoLayout) convertView.findViewById(R.id.quantity_view);
            viewHolder.priceView = (ItemInfoLayout) convertView.findViewById(R.id.price_view);
            viewHolder.realPriceView = (ItemInfoLayout) convertView.findViewById(R.id.deal_real_price_view);
            viewHolder.locationView = (ItemInfoLayout) convertView.findViewById(R.id.location_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DealViewHolder) convertView.getTag();
        }
        FishOrderInfo fishOrderInfo = fishOrderInfos.get(position);
        viewHolder.orderNoView.setContent(fishOrderInfo.getOrderNo());
        viewHolder.speciesView.setContent(fishOrderInfo.getSpeciesTypeValue());
        // As in the other order rows, the end weight comes before the start weight, so 500 and 200
        // give "500g-200g".
        viewHolder.weightView.setContent(String.format("%sg-%sg", fishOrderInfo.getEndWeight(), fishOrderInfo.getStartWeight()));
        viewHolder.quantityView.setContent(fishOrderInfo.getPurQuantity() + "");
        viewHolder.priceView.setContent(fishOrderInfo.getTenderPrice() + "");
        // Province and city are joined with no separator, so province P and city C yield "PC".
        viewHolder.locationView.setContent(String.format("%s%s", fishOrderInfo.getProvince(), fishOrderInfo.getCity()));
        // A zero or negative real price shows the no-quote placeholder with an empty unit. A
        // positive price shows the number with the 元 unit.
        if (fishOrderInfo.getRealPrice() <= 0) {
            viewHolder.realPriceView.setContent("暂无报价");
            viewHolder.realPriceView.setRightText("");
        } else {
            viewHolder.realPriceView.setContent(fishOrderInfo.getRealPrice() + "");
            viewHolder.realPriceView.setRightText("元");

        }
        // Visibility is set only when a user is logged in. With no user info, the recycled row
        // keeps whatever visibility it had for its previous order.
        if (sysApplication.getUserInfo() != null) {
            String userId = sysApplication.getUserInfo().getId();
            // TextUtils.equals accepts null on either side without throwing and treats two nulls
            // as equal. So if both the user's id and the owner id are null, the button is hidden.
            if (TextUtils.equals(userId, fishOrderInfo.getOwnerUserId())) {
                viewHolder.actionView.setVisibility(View.GONE);
            } else {
                viewHolder.actionView.setVisibility(View.VISIBLE);
            }
        }
        // The listener is replaced on each bind, so a click on a recycled button acts on this
        // row's order.
        viewHolder.actionView.setOnClickListener(new DealClickListener(this, fishOrderInfo));
        return convertView;
    }

    public DealListItemClick getDealListItemClick() {
        return dealListItemClick;
    }

    public void setDealListItemClick(DealListItemClick dealListItemClick) {
        this.dealListItemClick = dealListItemClick;
    }
}
