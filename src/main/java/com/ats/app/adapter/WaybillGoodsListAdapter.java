/*
 * Binds a list of WayBillInfo records to rows of waybill_list_item_layout, reusing each row's
 * GoodsItemHolder through the view tag. For each row, getView fills the text fields and picks the
 * price text and price label. It also picks one action for the button from the status and real
 * price, storing it as a ListItemClick tag. The button gets a GoodsActionClickListener built from
 * this adapter and the row's record, while the WaybillListItemClick set through the accessors is
 * held here alongside the list.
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
import com.ats.app.callback.ListItemClick;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.GoodsActionClickListener;
import unnamed.GoodsItemHolder;

/**
 * 我的货源适配器
 *
 */
public class WaybillGoodsListAdapter extends BaseAdapter {

	private Context context;
    /**
     * Kept by reference, not copied; getCount, getItem and getView read it on every call, so the
     * list view must be told through notifyDataSetChanged after the caller changes it.
     */
    public List<WayBillInfo> wayBillInfos;
    
    /**
     * Null until setWaybillListItemClick is called; in this class it is only stored and returned.
     */
    private WaybillListItemClick waybillListItemClick;

    public WaybillGoodsListAdapter(Context context, List<WayBillInfo> wayBillInfos) {
        this.context = context;
        this.wayBillInfos = wayBillInfos;
    }

    @Override
    public int getCount() {
        return wayBillInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return wayBillInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so an id moves with its row when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	GoodsItemHolder holder;
        // A null convertView means no recycled row is available, so one is inflated and its views
        // are looked up once into the holder kept as its tag; otherwise the tag already holds the
        // views found when that row was inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waybill_list_item_layout, null);
            holder = new GoodsItemHolder();
            holder.actionButton = (TextView) convertView.findViewById(R.id.icon_wallet_tv);
            holder.waybillNoLayout = (ItemInfoLayout) convertView.findViewById(R.id.waybill_no_layout);
            holder.goodsWeightLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_weight_layout);
            holder.tenderPriceLayout = (ItemInfoLayout) convertView.findViewById(R.id.tender_price_layout);
            holder.startTimeLayout = (ItemInfoLayout) convertView.findViewById(R.id.start_time_layout);
            holder.tradeRuleLayout = (ItemInfoLayout) convertView.findViewById(R.id.trade_rule_layout);
            holder.remarkLayout = (ItemInfoLayout) convertView.findViewById(R.id.remark_layout);
            holder.fromView = (TextView) convertView.findViewById(R.id.from_info_view);
            holder.toView = (TextView) convertView.findViewById(R.id.to_info_view);
            holder.priceView = (TextView) convertView.findViewById(R.id.price_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
            holder.timeView = (TextView) convertView.findViewById(R.id.time_view);
            holder.priceLabelView = (TextView) convertView.findViewById(R.id.price_label_view);
            convertView.setTag(holder);
        } else {
        	holder = (GoodsItemHolder) convertView.getTag();
        }

        // Every field below is set on each call, because a recycled row still shows the values of
        // whatever item it displayed before.
        WayBillInfo wayBillInfo = wayBillInfos.get(position);
        holder.waybillNoLayout.setContent(wayBillInfo.getWaybillNo());
        holder.goodsWeightLayout.setContent(String.format("%s吨", wayBillInfo.getGoodsWeight()));
        holder.goodsWeightLayout.setRightText(wayBillInfo.getSpeciesTypeValue());
        // Appending an empty string turns the tender price into text whatever its numeric type.
        holder.tenderPriceLayout.setContent(wayBillInfo.getTenderPrice() + "");
        holder.startTimeLayout.setContent(wayBillInfo.getStartTime());
        holder.tradeRuleLayout.setContent(wayBillInfo.getTradeRuleValue());
        
        // Province, city, area and address are joined with no separator between them.
        holder.fromView.setText(String.format("出发:%s%s%s%s", wayBillInfo.getFromProvince(), wayBillInfo.getFromCity(), wayBillInfo.getFromArea(), wayBillInfo.getFromAddress()));
        holder.toView.setText(String.format("到达:%s%s%s%s", wayBillInfo.getToProvince(), wayBillInfo.getToCity(), wayBillInfo.getToArea(), wayBillInfo.getToAddress()));
        
        // intValue drops any fraction, so a real price of 0.5 counts as no quote and shows the
        // placeholder text instead of a price.
        if (wayBillInfo.getRealPrice().intValue() <= 0) {
        	holder.priceView.setText("暂无报价");
        } else {
        	holder.priceView.setText(String.format("%s元", wayBillInfo.getRealPrice()));
        }
        
        holder.statusView.setText(String.format("[%s]", wayBillInfo.getStatusValue()));
        holder.timeView.setText(DateUtils.getDateFromate(wayBillInfo.getSubmitTime(), "yyyy-MM-dd HH:mm:ss"));
        // TextUtils.isEmpty is true for null as well as for an empty string, so both get the
        // placeholder remark.
        if (!TextUtils.isEmpty(wayBillInfo.getRemark())) {
        	holder.remarkLayout.setContent(wayBillInfo.getRemark());
        } else {
        	holder.remarkLayout.setContent("暂无备注信息");
        }
        
        // Each branch sets the visibility and the tag, because a recycled row keeps whatever the
        // previous item left. For example, status 2 with real price 0 shows the revoke action,
        // while status 2 with real price 150 fails this test, matches neither 1 nor 4, and falls
        // through to the detail action.
        if (wayBillInfo.getStatus() == 2 &&
		   wayBillInfo.getRealPrice().intValue() <= 0) {
        	holder.actionButton.setVisibility(View.VISIBLE);
        	holder.actionButton.setText("撤销");
    		holder.actionButton.setBackgroundResource(R.drawable.btn_wallet_recharge);
    		// The ListItemClick value stored under R.id.tag records which action the button stands
    		// for.
    		holder.actionButton.setTag(R.id.tag, ListItemClick.REWORK);
    	} else if (wayBillInfo.getStatus() == 1) {
    		holder.actionButton.setVisibility(View.VISIBLE);
    		holder.actionButton.setText("编辑");
    		holder.actionButton.setBackgroundResource(R.drawable.btn_wallet_recharge);
    		holder.actionButton.setTag(R.id.tag, ListItemClick.EDIT);
    	} else if (wayBillInfo.getStatus() == 4) {
    		// Text and background are left untouched here because the button is hidden.
    		holder.actionButton.setVisibility(View.GONE);
    		holder.actionButton.setTag(R.id.tag, ListItemClick.NONE);
    	} else {
    		holder.actionButton.setVisibility(View.VISIBLE);
    		holder.actionButton.setText("详细");
    		holder.actionButton.setBackgroundResource(R.drawable.btn_wallet_recharge);
    		holder.actionButton.setTag(R.id.tag, ListItemClick.INFO);
    	}
		
		// Status 3 labels the price as the deal price; every other status labels it as the latest
		// quote.
		if (wayBillInfo.getStatus() == 3){
			holder.priceLabelView.setText("成交价：");
		} else {
			holder.priceLabelView.setText("最新报价：");
		}
        
        // A new listener is attached on each bind, replacing the one from the row's previous item,
        // so a click always carries this row's record.
        holder.actionButton.setOnClickListener(new GoodsActionClickListener(this, wayBillInfo));
        return convertView;
    }

	public WaybillListItemClick getWaybillListItemClick() {
		return waybillListItemClick;
	}

	public void setWaybillListItemClick(WaybillListItemClick waybillListItemClick) {
		this.waybillListItemClick = waybillListItemClick;
	}

}
