/*
 * Binds a list of waybills to logistics_item rows for an AdapterView, reusing each row's child
 * views through a LogisticsViewHolder kept in the row's tag. The caller's list is stored by
 * reference, not copied, so changes to it appear once the list is redrawn. getView formats
 * weights, prices, times and addresses, and reads the logged-in user from SysApplication to decide
 * whether the quote button shows. Each quote button gets a LogisticsClickListener built from this
 * adapter and that row's waybill, and the callback set through setWaybillListItemClick can also be
 * read through the static itemClickOf.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.WaybillListItemClick;
import com.ats.app.common.SysApplication;
import com.ats.app.entity.WayBillInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.LogisticsClickListener;
import unnamed.LogisticsViewHolder;

/**
 * 物流 运单列表
 */
public class LogisticsListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Public and shared with the caller; getCount, getItem and getView all index into it, so it
     * must be non-null when the list first asks for its size.
     */
    public List<WayBillInfo> wayBillInfos;

    private SysApplication sysApplication;

    private WaybillListItemClick waybillListItemClick;

    /**
     * Static accessor that gives code outside the class read access to the private callback, which
     * stays null until setWaybillListItemClick runs.
     */
    public static WaybillListItemClick itemClickOf(LogisticsListAdapter adapter) {
        return adapter.waybillListItemClick;
    }

    public LogisticsListAdapter(Context context, List<WayBillInfo> wayBillInfos) {
        this.context = context;
        this.wayBillInfos = wayBillInfos;
        // The application object must be a SysApplication or this cast throws ClassCastException;
        // it is kept so each bind can look up the current user.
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
        // Ids are just positions, so an id does not follow its waybill if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsViewHolder logisticsViewHolder;
        // A null convertView means there is no recycled row, so one is inflated, every child is
        // looked up once, and the holder is stored in the tag so later reuses skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.logistics_item, null);
            logisticsViewHolder = new LogisticsViewHolder();
            logisticsViewHolder.ownerNameText = (TextView) convertView.findViewById(R.id.tv_fromname);
            logisticsViewHolder.successCountText = (TextView) convertView.findViewById(R.id.tv_price_count);

            logisticsViewHolder.realPriceText = (TextView) convertView.findViewById(R.id.tv_lowest);
            logisticsViewHolder.waybillNoText = (TextView) convertView.findViewById(R.id.tv_billno);
            logisticsViewHolder.fromAddressText = (TextView) convertView.findViewById(R.id.tv_outaddress);
            logisticsViewHolder.toAddressText = (TextView) convertView.findViewById(R.id.tv_destination);
            logisticsViewHolder.submitTimeText = (TextView) convertView.findViewById(R.id.tv_zhidan);
            logisticsViewHolder.quoteText = (TextView) convertView.findViewById(R.id.tv_quote);

            logisticsViewHolder.goodsWeightLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_weight);
            logisticsViewHolder.tenderPriceLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_price);
            logisticsViewHolder.startTimeLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_loadtime);
            logisticsViewHolder.remarkLayout = (ItemInfoLayout) convertView.findViewById(R.id.goods_remark);

            logisticsViewHolder.realNameImage = (ImageView) convertView.findViewById(R.id.submit_lab);
            convertView.setTag(logisticsViewHolder);
        } else {
            logisticsViewHolder = (LogisticsViewHolder) convertView.getTag();
        }
        // Every field below is set on each call because a recycled row still shows the values of
        // the waybill it displayed before.
        WayBillInfo wayBillInfo = wayBillInfos.get(position);
        logisticsViewHolder.ownerNameText.setText(wayBillInfo.getOwnerUserName());
        logisticsViewHolder.waybillNoText.setText(wayBillInfo.getWaybillNo());
        logisticsViewHolder.submitTimeText.setText(DateUtils.getDateFromate(wayBillInfo.getSubmitTime(), "yyyy-MM-dd HH:mm:ss"));

        logisticsViewHolder.successCountText.setText(wayBillInfo.getSuccessCount() + "");

        // Weight and tender price get unit suffixes, so a weight of 12.5 shows as 12.5吨.
        logisticsViewHolder.goodsWeightLayout.setContent(String.format("%s吨", wayBillInfo.getGoodsWeight()));
        logisticsViewHolder.goodsWeightLayout.setRightText(wayBillInfo.getSpeciesTypeValue());
        logisticsViewHolder.tenderPriceLayout.setContent(String.format("%s元", wayBillInfo.getTenderPrice()));
        logisticsViewHolder.startTimeLayout.setContent(wayBillInfo.getStartTime());

        // Province, city, area and street are joined after the label with no separators between
        // them.
        logisticsViewHolder.fromAddressText.setText(String.format("出发:%s%s%s%s", wayBillInfo.getFromProvince(), wayBillInfo.getFromCity(), wayBillInfo.getFromArea(), wayBillInfo.getFromAddress()));
        logisticsViewHolder.toAddressText.setText(String.format("到达:%s%s%s%s", wayBillInfo.getToProvince(), wayBillInfo.getToCity(), wayBillInfo.getToArea(), wayBillInfo.getToAddress()));

        // Null or empty remarks show a placeholder text instead of a blank line.
        if (TextUtils.isEmpty(wayBillInfo.getRemark())) {
            logisticsViewHolder.remarkLayout.setContent("暂无备注信息");
        } else {
            logisticsViewHolder.remarkLayout.setContent(wayBillInfo.getRemark());
        }

        // A real price of zero or less, taken through intValue(), is shown as having no quote yet.
        if (wayBillInfo.getRealPrice().intValue() <= 0) {
            logisticsViewHolder.realPriceText.setText("暂无报价");
        } else {
            logisticsViewHolder.realPriceText.setText(String.format("%s元", wayBillInfo.getRealPrice()));
        }
        // The quote button is hidden on the user's own waybills, comparing ids with the null-safe
        // TextUtils.equals; with no logged-in user the visibility is left unchanged.
        if (sysApplication.getUserInfo() != null) {
            if (TextUtils.equals(sysApplication.getUserInfo().getId(), wayBillInfo.getOwnerUserId())) {
                logisticsViewHolder.quoteText.setVisibility(View.GONE);
            } else {
                logisticsViewHolder.quoteText.setVisibility(View.VISIBLE);
            }
        }
        // Only an owner real-name status of 3 shows the badge image, and every other value hides
        // it.
        if (3 == wayBillInfo.getOwnerRealNameStatus()) {
            logisticsViewHolder.realNameImage.setVisibility(View.VISIBLE);
        } else {
            logisticsViewHolder.realNameImage.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind so that a recycled button refers to this row's
        // waybill rather than the previous one.
        logisticsViewHolder.quoteText.setOnClickListener(new LogisticsClickListener(this, wayBillInfo));
        return convertView;
    }

    public WaybillListItemClick getWaybillListItemClick() {
        return waybillListItemClick;
    }

    /**
     * Stores the callback returned by getWaybillListItemClick and itemClickOf; nothing in this
     * class invokes it.
     */
    public void setWaybillListItemClick(WaybillListItemClick waybillListItemClick) {
        this.waybillListItemClick = waybillListItemClick;
    }
}
