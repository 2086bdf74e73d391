/*
 * Shows the same car rows as the car list, but inflated from the car-selection item layout and
 * held in a TitleContentHolder, with the plate number as title and the load capacity as content.
 * Each getView either inflates and tags a new row or reuses the tagged holder. It then overwrites
 * both texts, so no stale values remain.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.UserCarInfo;

import java.util.List;

import unnamed.TitleContentHolder;

public class CarSelListAdapter extends BaseAdapter {

    private Context context;
    public List<UserCarInfo> userCarInfos;

    public CarSelListAdapter(Context context, List<UserCarInfo> userCarInfos) {
        this.context = context;
        this.userCarInfos = userCarInfos;
    }

    @Override
    public int getCount() {
        return userCarInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return userCarInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleContentHolder titleContentHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_car_sel_list_item, null);
            titleContentHolder = new TitleContentHolder();
            // The title and content fields are bound to the name_view and value_view ids. The
            // selection layout must define both ids, or these lookups return null.
            titleContentHolder.titleView = (TextView) convertView.findViewById(R.id.name_view);
            titleContentHolder.contentView = (TextView) convertView.findViewById(R.id.value_view);
            convertView.setTag(titleContentHolder);
        } else {
            titleContentHolder = (TitleContentHolder) convertView.getTag();
        }
        UserCarInfo userCarInfo = userCarInfos.get(position);
        titleContentHolder.titleView.setText(userCarInfo.getCarNo());
        titleContentHolder.contentView.setText(String.format("核载%s吨", userCarInfo.getLoadTons()));
        return convertView;
    }

}
