/*
 * Shows a list of regions as single-text rows, reusing the message_item layout and writing each
 * region's name into its tv_text view. Rows are recycled through a RegionViewHolder tag, and the
 * ids are simply list positions.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.RegionInfo;

import java.util.List;

import unnamed.RegionViewHolder;

/**
 * 地区列表
 */
public class RegionListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied; a null list makes getCount throw.
     */
    private List<RegionInfo> regionInfos;

    public RegionListAdapter(Context context, List<RegionInfo> regionInfos) {
        this.context = context;
        this.regionInfos = regionInfos;
    }

    @Override
    public int getCount() {
        return regionInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return regionInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RegionViewHolder regionViewHolder;
        // The row is inflated and its text view looked up only when no recycled row is given;
        // otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            regionViewHolder = new RegionViewHolder();
            regionViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(regionViewHolder);
        } else {
            regionViewHolder = (RegionViewHolder) convertView.getTag();
        }
        RegionInfo regionInfo = regionInfos.get(position);
        regionViewHolder.nameText.setText(regionInfo.getName());
        return convertView;
    }
}
