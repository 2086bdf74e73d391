/*
 * Binds waybills to waybillist_item rows, caching each row's child views in a WaybillCarViewHolder
 * tag. getView shows the waybill number, weight, tender price, latest or deal price, addresses,
 * the user's own bid, status text and submit time. Whether the look-price button shows depends on
 * both the waybill status and whether the logged-in user, read from SysApplication, owns the
 * waybill. Each button gets a WaybillCarClickListener built from this adapter and its waybill, and
 * the callback set through setWaybillListItemClick can also be read through the static
 * itemClickOf.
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
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.WaybillCarClickListener;
import unnamed.WaybillCarViewHolder;

/**
 * 车源 运单列表
 */
public class WaybillCarListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Shared with the caller and read on every call, so changes to it appear after the list is
     * redrawn.
     */
    public List<WayBillInfo> wayBillInfos;

    private SysApplication sysApplication;

    private WaybillListItemClick waybillListItemClick;

    /**
     * Gives outside code access to the private callback, which is null until
     * setWaybillListItemClick runs.
     */
    public static WaybillListItemClick itemClickOf(WaybillCarListAdapter adapter) {
        return adapter.waybillListItemClick;
    }

    public WaybillCarListAdapter(Context context, List<WayBillInfo> wayBillInfos) {
        this.context = context;
        this.wayBillInfos = wayBillInfos;
        // Requires the application object to be a SysApplication, which supplies the current user
        // while rows are bound.
        this.sysApplication = (SysApplication) context.getApplicationContext();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WaybillCarViewHolder waybillCarViewHolder;
        // A row is inflated and its children looked up only when no recycled view is supplied; the
        // holder is then kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waybillist_item, null);
            waybillCarViewHolder = new WaybillCarViewHolder();
            waybillCarViewHolder.lookPriceText = (TextView) convertView.findViewById(R.id.tv_lookprice);
            waybillCarViewHolder.waybillNoLayout = (ItemInfoLayout) convertView.findViewById(R.id.waybill_no);
            waybillCarViewHolder.goodsWeightLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_weight);
            waybillCarViewHolder.tenderPriceLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_price);
            waybillCarViewHolder.startTimeLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_loadtime);
            waybillCarViewHolder.realPriceLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_zxprice);
            waybillCarViewHolder.remarkLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_remark);
            waybillCarViewHolder.fromAddressText = (TextView) convertView.findViewById(R.id.tv_outaddress);
            waybillCarViewHolder.toAddressText = (TextView) convertView.findViewById(R.id.tv_destination);
            waybillCarViewHolder.myPriceText = (TextView) convertView.findViewById(R.id.tv_myprice);
            waybillCarViewHolder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
            waybillCarViewHolder.submitTimeText = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(waybillCarViewHolder);
        } else {
            waybillCarViewHolder = (WaybillCarViewHolder) convertView.getTag();
        }

        // Each field is rebound every time because a recycled row keeps the previous waybill's
        // values.
        WayBillInfo wayBillInfo = wayBillInfos.get(position);
        waybillCarViewHolder.waybillNoLayout.setContent(wayBillInfo.getWaybillNo());
        waybillCarViewHolder.goodsWeightLayout.setContent(String.format("%s吨", wayBillInfo.getGoodsWeight()));
        waybillCarViewHolder.goodsWeightLayout.setRightText(wayBillInfo.getSpeciesTypeValue());
        // Unlike the logistics rows, the tender and real prices here are shown by plain
        // concatenation, with no unit.
        waybillCarViewHolder.tenderPriceLayout.setContent(wayBillInfo.getTenderPrice() + "");
        waybillCarViewHolder.startTimeLayout.setContent(wayBillInfo.getStartTime());
        waybillCarViewHolder.realPriceLayout.setContent(wayBillInfo.getRealPrice() + "");

        waybillCarViewHolder.fromAddressText.setText(String.format("出发:%s%s%s%s", wayBillInfo.getFromProvince(), wayBillInfo.getFromCity(), wayBillInfo.getFromArea(), wayBillInfo.getFromAddress()));
        waybillCarViewHolder.toAddressText.setText(String.format("到达:%s%s%s%s", wayBillInfo.getToProvince(), wayBillInfo.getToCity(), wayBillInfo.getToArea(), wayBillInfo.getToAddress()));
        // When the user has no bid of their own, the row shows 0元 rather than empty text.
        if (wayBillInfo.getMyPrice() != null) {
            waybillCarViewHolder.myPriceText.setText(String.format("%s元", wayBillInfo.getMyPrice()));
        } else {
            waybillCarViewHolder.myPriceText.setText(String.format("%s元", 0));
        }
        // Status 3 relabels the price row as the deal price and hides the look-price button; any
        // other status labels it as the latest quote and shows the button.
        if (wayBillInfo.getStatus() == 3) {
            waybillCarViewHolder.realPriceLayout.setLeftText("成交价：");
            waybillCarViewHolder.lookPriceText.setVisibility(View.GONE);
        } else {
            waybillCarViewHolder.realPriceLayout.setLeftText("最新报价：");
            waybillCarViewHolder.lookPriceText.setVisibility(View.VISIBLE);
        }
        waybillCarViewHolder.statusText.setText(String.format("[%s]", wayBillInfo.getStatusValue()));
        waybillCarViewHolder.submitTimeText.setText(DateUtils.getDateFromate(wayBillInfo.getSubmitTime(), "yyyy-MM-dd HH:mm:ss"));
        if (!TextUtils.isEmpty(wayBillInfo.getRemark())) {
            waybillCarViewHolder.remarkLayout.setContent(wayBillInfo.getRemark());
        } else {
            waybillCarViewHolder.remarkLayout.setContent("暂无备注信息");
        }

        // This owner check runs after the status branch so it can hide a button that branch just
        // made visible, and it never shows the button again. Without a logged-in user, only the
        // status decides. The user's id must be non-null here because equals is called on it.
        if (sysApplication.getUserInfo() != null) {
            if (sysApplication.getUserInfo().getId().equals(wayBillInfo.getOwnerUserId())) {
                waybillCarViewHolder.lookPriceText.setVisibility(View.GONE);
            }
        }
        // A new listener on each bind ties the button to this row's waybill instead of the one the
        // row showed before.
        waybillCarViewHolder.lookPriceText.setOnClickListener(new WaybillCarClickListener(this, wayBillInfo));

        return convertView;
    }

    public WaybillListItemClick getWaybillListItemClick() {
        return waybillListItemClick;
    }

    /**
     * Setter for the callback read by getWaybillListItemClick and itemClickOf; this class never
     * invokes it itself.
     */
    public void setWaybillListItemClick(WaybillListItemClick waybillListItemClick) {
        this.waybillListItemClick = waybillListItemClick;
    }
}
