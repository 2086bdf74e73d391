/*
 * Binds fish purchase orders into rows of labelled ItemInfoLayout fields plus one action button
 * whose label and action code depend on the order's status. getView fills in the order number,
 * species, weight range, quantity, tender price, trade rule and status. It then picks the button
 * state and attaches a fresh DOrderBuyClickListener holding this adapter and the row's order. The
 * registered DealListItemClick is kept here and exposed through a getter, a setter and a static
 * accessor that takes an adapter.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.DealListItemClick;
import com.ats.app.callback.ListItemClick;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.DOrderBuyClickListener;
import unnamed.DOrderBuyViewHolder;

public class DOrderBuyListAdapter extends BaseAdapter {

    private Context context;
    public List<FishOrderInfo> fishOrderInfos;
    /**
     * Stays null until setDealListItemClick is called. Nothing in this class invokes it; it is
     * only handed out through the accessors.
     */
    private DealListItemClick dealListItemClick;

    // Static accessor for the item click callback
    public static DealListItemClick dealListItemClickOf(DOrderBuyListAdapter adapter) {
        return adapter.dealListItemClick;
    }

    public DOrderBuyListAdapter(Context context, List<FishOrderInfo> fishOrderInfos) {
        this.context = context;
        this.fishOrderInfos = fishOrderInfos;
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
        DOrderBuyViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_deal_buy_item, null);
            viewHolder = new DOrderBuyViewHolder();
            viewHolder.actionView = (TextView) convertView.findViewById(R.id.action_view);
            viewHolder.orderNoView = (ItemInfoLayout) convertView.findViewById(R.id.order_no_view);
            viewHolder.speciesView = (ItemInfoLayout) convertView.findViewById(R.id.species_view);
            viewHolder.weightView = (ItemInfoLayout) convertView.findViewById(R.id.weight_view);
            viewHolder.quantityView = (ItemInfoLayout) convertView.findViewById(R.id.quantity_view);
            viewHolder.priceView = (ItemInfoLayout) convertView.findViewById(R.id.price_view);
            viewHolder.tradeRuleView = (ItemInfoLayout) convertView.findViewById(R.id.trade_rule_view);
            viewHolder.statusView = (ItemInfoLayout) convertView.findViewById(R.id.status_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DOrderBuyViewHolder) convertView.getTag();
        }
        FishOrderInfo fishOrderInfo = fishOrderInfos.get(position);
        viewHolder.orderNoView.setContent(fishOrderInfo.getOrderNo());
        viewHolder.speciesView.setContent(fishOrderInfo.getSpeciesTypeValue());
        // The end weight comes first, so an order with start 200 and end 500 shows "500g-200g".
        viewHolder.weightView.setContent(String.format("%sg-%sg", fishOrderInfo.getEndWeight(), fishOrderInfo.getStartWeight()));
        // Concatenating with an empty string turns the numeric quantity into text; the price line
        // below does the same.
        viewHolder.quantityView.setContent(fishOrderInfo.getPurQuantity() + "");
        viewHolder.priceView.setContent(fishOrderInfo.getTenderPrice() + "");
        viewHolder.tradeRuleView.setContent(fishOrderInfo.getTradeRuleValue());
        viewHolder.statusView.setContent(fishOrderInfo.getStatusValue());
        // Status 2 gets the revoke button only while there is no real price (0 or negative). Each
        // visible branch sets VISIBLE again because a recycled button may have been hidden by a
        // status-4 row.
        if (fishOrderInfo.getStatus() == 2 && fishOrderInfo.getRealPrice() <= 0) {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setText("撤销");
            viewHolder.actionView.setBackgroundResource(R.drawable.item_blue_btn);
            viewHolder.actionView.setTag(R.id.tag, ListItemClick.REWORK);
        } else if (fishOrderInfo.getStatus() == 1) {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setText("编辑");
            viewHolder.actionView.setBackgroundResource(R.drawable.item_blue_btn);
            viewHolder.actionView.setTag(R.id.tag, ListItemClick.EDIT);
        } else if (fishOrderInfo.getStatus() == 4) {
            viewHolder.actionView.setVisibility(View.GONE);
            viewHolder.actionView.setTag(R.id.tag, ListItemClick.NONE);
        }else {
            viewHolder.actionView.setVisibility(View.VISIBLE);
            viewHolder.actionView.setText("详细");
            viewHolder.actionView.setBackgroundResource(R.drawable.item_blue_btn);
            viewHolder.actionView.setTag(R.id.tag, ListItemClick.INFO);
        }
        // A new listener is attached on every bind, so a recycled button always refers to this
        // row's order and not the one it showed before.
        viewHolder.actionView.setOnClickListener(new DOrderBuyClickListener(this, fishOrderInfo));
        return convertView;
    }

    public DealListItemClick getDealListItemClick() {
        return dealListItemClick;
    }

    public void setDealListItemClick(DealListItemClick dealListItemClick) {
        this.dealListItemClick = dealListItemClick;
    }
}
