/*
 * Turns one fish order's offers into rows of the fishorder_offer_item layout. Row views are
 * recycled, and a FishOrderOfferViewHolder kept in each view's tag holds its text views. Each row
 * shows the offer's time, formatted user name and price. A quote control is shown, and given a
 * FishOrderOfferDealClickListener, only when the order passed at construction passes the
 * trade-rule and status check. The QuoteCallback is set separately through setQuoteCallback and
 * read back through getQuoteCallback or the static quoteCallbackOf.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.callback.QuoteCallback;
import com.ats.app.entity.FishOrderInfo;
import com.ats.app.entity.FishOrderOfferInfo;
import com.ats.app.utils.DateUtils;
import com.ats.app.utils.StringUtils;

import java.util.List;

import unnamed.FishOrderOfferDealClickListener;
import unnamed.FishOrderOfferViewHolder;

/**
 * 报价列表
 */
public class FishOrderOfferListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public and held by reference, so callers can change it directly; getCount, getItem and
     * getView read it afresh on each call, and a change reaches the screen after
     * notifyDataSetChanged.
     */
    public List<FishOrderOfferInfo> fishOrderOfferInfos;
    /**
     * One order shared by every row, so its trade rule and status decide the quote control the
     * same way for all rows.
     */
    private FishOrderInfo fishOrderInfo;
    /**
     * Null until setQuoteCallback runs, because the constructor never sets it.
     */
    private QuoteCallback quoteCallback;

    /**
     * Returns the same value as getQuoteCallback on the given adapter; a null adapter throws
     * NullPointerException.
     */
    public static QuoteCallback quoteCallbackOf(FishOrderOfferListAdapter adapter) {
        return adapter.quoteCallback;
    }

    public FishOrderOfferListAdapter(Context context, List<FishOrderOfferInfo> fishOrderOfferInfos, FishOrderInfo fishOrderInfo) {
        this.context = context;
        this.fishOrderOfferInfos = fishOrderOfferInfos;
        this.fishOrderInfo = fishOrderInfo;
    }

    @Override
    public int getCount() {
        return fishOrderOfferInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return fishOrderOfferInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with an offer when the list is
        // reordered or changed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FishOrderOfferViewHolder fishOrderOfferViewHolder;
        // findViewById runs only on a fresh inflate; a recycled view returns the holder saved by
        // setTag, so setTag must stay in this branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fishorder_offer_item, null);
            fishOrderOfferViewHolder = new FishOrderOfferViewHolder();
            fishOrderOfferViewHolder.timeText = (TextView) convertView.findViewById(R.id.tv_offer_time);
            fishOrderOfferViewHolder.userNameText = (TextView) convertView.findViewById(R.id.tv_fromname);
            fishOrderOfferViewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price_count);
            fishOrderOfferViewHolder.quoteText = (TextView) convertView.findViewById(R.id.tv_quote);
            convertView.setTag(fishOrderOfferViewHolder);
        } else {
            fishOrderOfferViewHolder = (FishOrderOfferViewHolder) convertView.getTag();
        }

        FishOrderOfferInfo fishOrderOfferInfo = fishOrderOfferInfos.get(position);
        fishOrderOfferViewHolder.timeText.setText(DateUtils.getDateFromate(fishOrderOfferInfo.getOrderTime(), "yyyy-MM-dd HH:mm:ss"));
        fishOrderOfferViewHolder.userNameText.setText(StringUtils.formatName(fishOrderOfferInfo.getUserName()));
        fishOrderOfferViewHolder.priceText.setText(String.format("￥%s", fishOrderOfferInfo.getPrice()));
        // Recycled rows keep the last visibility, so both branches set it. For example, trade rule
        // 3 with status 1 shows the control, while trade rule 3 with status 3 hides it.
        if (3 == fishOrderInfo.getTradeRule() && 3 != fishOrderInfo.getStatus()) {
            fishOrderOfferViewHolder.quoteText.setVisibility(View.VISIBLE);
            // A new listener is bound on every call with this adapter and this row's offer, so a
            // recycled row never acts on the offer it showed before.
            fishOrderOfferViewHolder.quoteText.setOnClickListener(new FishOrderOfferDealClickListener(this, fishOrderOfferInfo));
        } else {
            fishOrderOfferViewHolder.quoteText.setVisibility(View.GONE);
        }

        return convertView;
    }

    public QuoteCallback getQuoteCallback() {
        return quoteCallback;
    }

    public void setQuoteCallback(QuoteCallback quoteCallback) {
        this.quoteCallback = quoteCallback;
    }
}
