/*
 * Shows the offers made on one waybill as rows of waybill_quote_list_item_layout, reusing a
 * WaybillOfferViewHolder kept in each row's tag. Each row's text comes from its own
 * WaybillOfferInfo. Whether its action button appears depends on the shared WayBillInfo given to
 * the constructor. The button gets a WaybillOfferDealClickListener built from this adapter and the
 * offer, and the QuoteCallback set through the accessors is stored here.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.entity.WaybillOfferInfo;
import com.ats.app.utils.DateUtils;

import java.util.List;

import unnamed.WaybillOfferDealClickListener;
import unnamed.WaybillOfferViewHolder;

/**
 * 运单报价信息适配器
 *
 */
public class WaybillOfferListAdapter extends BaseAdapter {

	private Context context;
    public List<WaybillOfferInfo> waybillOfferInfos;
    /**
     * The waybill these offers belong to; its trade rule and status decide the button in the same
     * way for every row.
     */
    private WayBillInfo waybillInfo;
    
    private QuoteCallback quoteCallback;

    public WaybillOfferListAdapter(Context context, List<WaybillOfferInfo> waybillOfferInfos, WayBillInfo waybillInfo) {
        this.context = context;
        this.waybillOfferInfos = waybillOfferInfos;
        this.waybillInfo = waybillInfo;
    }

    @Override
    public int getCount() {
        return waybillOfferInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return waybillOfferInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	WaybillOfferViewHolder holder;
        // Without a recycled row, one is inflated and its views are found once into the holder
        // stored as its tag; otherwise the tag's holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waybill_quote_list_item_layout, null);
            holder = new WaybillOfferViewHolder();
            holder.priceText = (TextView) convertView.findViewById(R.id.name_view);
            holder.orderTimeText = (TextView) convertView.findViewById(R.id.typeinfo_view);
            holder.userNameText = (TextView) convertView.findViewById(R.id.load_view);
            holder.tradeCountText = (TextView) convertView.findViewById(R.id.userid_view);
            holder.carNoText = (TextView) convertView.findViewById(R.id.avaliable_time_tv);
            holder.loadTonsText = (TextView) convertView.findViewById(R.id.trade_count_tv);
            holder.iconView = (ImageView) convertView.findViewById(R.id.certification_status);
            holder.actionButton = (Button) convertView.findViewById(R.id.btn_user_address_del);
            convertView.setTag(holder);
        } else {
        	holder = (WaybillOfferViewHolder) convertView.getTag();
        }

        WaybillOfferInfo waybillOfferInfo = waybillOfferInfos.get(position);
        holder.priceText.setText(String.format("%s元", waybillOfferInfo.getPrice()));
        holder.orderTimeText.setText(DateUtils.getDateFromate(waybillOfferInfo.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.userNameText.setText(waybillOfferInfo.getUserName());
        holder.tradeCountText.setText(String.format("%s次", waybillOfferInfo.getTradeCount()));
        holder.carNoText.setText(String.format("车牌号：%s", waybillOfferInfo.getCarNo()));
        holder.loadTonsText.setText(String.format("核载%s吨", waybillOfferInfo.getLoadTons()));
        
        // Real-name status 3 shows the certification icon; any other value hides it, which also
        // clears an icon left visible by a recycled row.
        if (3 == waybillOfferInfo.getRealNameStatus()) {
        	holder.iconView.setVisibility(View.VISIBLE);
        } else {
        	holder.iconView.setVisibility(View.GONE);
        }
        
        // Depends only on the waybill, so all rows show or hide the button together. For example,
        // trade rule 3 with status 2 shows it, while trade rule 3 with status 3, or any other
        // trade rule, hides it.
        if (3 == waybillInfo.getTradeRule()
        		&& 3 != waybillInfo.getStatus()) {
        	holder.actionButton.setVisibility(View.VISIBLE);
        } else {
        	holder.actionButton.setVisibility(View.GONE);
        }
        
        // Attached even when the button is hidden, and replaced on each bind so a recycled row
        // carries its current offer.
        holder.actionButton.setOnClickListener(new WaybillOfferDealClickListener(this, waybillOfferInfo));
        
        return convertView;
    }

	public QuoteCallback getQuoteCallback() {
		return quoteCallback;
	}

	public void setQuoteCallback(QuoteCallback quoteCallback) {
		this.quoteCallback = quoteCallback;
	}

}
