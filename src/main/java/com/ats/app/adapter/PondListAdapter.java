/*
 * Binds a user's pond records to pond_item rows, caching each row's child views in a
 * PondViewHolder tag so recycled rows skip the lookups. Each row shows the aquaculture model,
 * area, species, expected yield, market time and pond name. Its modify text gets a
 * PondClickListener built from this adapter and that pond. The static accessors and storeIntent
 * expose the context, the activity and an Intent slot to code outside the class. The Intent is
 * therefore shared state, and it is null until storeIntent sets it.
 */
package com.ats.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.UserPondInfo;
import com.ats.app.view.ItemInfoLayout;

import java.util.List;

import unnamed.PondClickListener;
import unnamed.PondViewHolder;

/**
 * 鱼塘列表
 */
public class PondListAdapter extends BaseAdapter {

    private Context context;
    public List<UserPondInfo> userPondInfos;
    private Activity activity;
    private Intent intent;

    public static Context contextOf(PondListAdapter adapter) {
        return adapter.context;
    }

    public static Activity activityOf(PondListAdapter adapter) {
        return adapter.activity;
    }

    public static Intent intentOf(PondListAdapter adapter) {
        return adapter.intent;
    }

    /**
     * Overwrites the single shared Intent, so a later call replaces the one stored by an earlier
     * call.
     */
    public static void storeIntent(PondListAdapter adapter, Intent intent) {
        adapter.intent = intent;
    }

    public PondListAdapter(Context context, List<UserPondInfo> userPondInfos) {
        this.context = context;
        this.userPondInfos = userPondInfos;
        // The context must be an Activity or this cast throws ClassCastException, so an
        // application context cannot be passed in.
        this.activity = (Activity) context;
    }

    @Override
    public int getCount() {
        return userPondInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userPondInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PondViewHolder pondViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pond_item, null);
            pondViewHolder = new PondViewHolder();
            pondViewHolder.modelLayout = (ItemInfoLayout) convertView.findViewById(R.id.pond_model);
            pondViewHolder.areaLayout = (ItemInfoLayout) convertView.findViewById(R.id.pond_area);
            // The species field is found by the goods_weight id, so pond_item must define a view
            // with that id.
            pondViewHolder.speciesLayout = (ItemInfoLayout)convertView. findViewById(R.id.goods_weight);
            pondViewHolder.expectYieldLayout = (ItemInfoLayout) convertView.findViewById(R.id.expect_yield);
            pondViewHolder.marketTimeLayout = (ItemInfoLayout) convertView.findViewById(R.id.marketing_time);
            pondViewHolder.pondNameText = (TextView) convertView.findViewById(R.id.tv_tc);
            pondViewHolder.modifyText = (TextView) convertView.findViewById(R.id.tv_modify);
            convertView.setTag(pondViewHolder);
        } else {
            pondViewHolder = (PondViewHolder) convertView.getTag();
        }

        // All fields are rebound on each call because a recycled row still holds the text of the
        // pond it showed before.
        UserPondInfo userPondInfo = userPondInfos.get(position);
        pondViewHolder.modelLayout.setContent(userPondInfo.getAquacultureModelStr());
        // Area and yield are converted to strings directly, with no unit added.
        pondViewHolder.areaLayout.setContent(String.valueOf(userPondInfo.getPondArea()));
        pondViewHolder.speciesLayout.setContent(userPondInfo.getSpeciesTypeStr());
        pondViewHolder.expectYieldLayout.setContent(userPondInfo.getExpectYield() + "");
        pondViewHolder.marketTimeLayout.setContent(userPondInfo.getExpectMarkettime());
        pondViewHolder.pondNameText.setText(userPondInfo.getPondName());

        // Creating a listener on each bind keeps the modify button tied to the pond that the row
        // now shows.
        pondViewHolder.modifyText.setOnClickListener(new PondClickListener(this, userPondInfo));

        return convertView;
    }
}
