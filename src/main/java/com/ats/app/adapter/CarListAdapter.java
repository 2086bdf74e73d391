/*
 * Renders a user's cars as two-text rows, with the plate number in the name view and a
 * load-capacity label in the value view. Recycled rows keep their two TextViews in a
 * DualTextHolder tag, so the view lookups happen only on first inflation.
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

import unnamed.DualTextHolder;

public class CarListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Public, so other code can edit or replace the list directly. The adapter reads it on every
     * count and bind, so edits show once the data change is notified.
     */
    public List<UserCarInfo> userCarInfos;

    public CarListAdapter(Context context, List<UserCarInfo> userCarInfos) {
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
        DualTextHolder dualTextHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_car_list_item, null);
            dualTextHolder = new DualTextHolder();
            dualTextHolder.nameView = (TextView) convertView.findViewById(R.id.name_view);
            dualTextHolder.valueView = (TextView) convertView.findViewById(R.id.value_view);
            convertView.setTag(dualTextHolder);
        } else {
            dualTextHolder = (DualTextHolder) convertView.getTag();
        }
        UserCarInfo userCarInfo = userCarInfos.get(position);
        dualTextHolder.nameView.setText(userCarInfo.getCarNo());
        // The load value goes in through %s, so a load of 30 renders as 核载30吨 ("load 30 tons").
        dualTextHolder.valueView.setText(String.format("核载%s吨", userCarInfo.getLoadTons()));
        return convertView;
    }
}
