/*
 * Lists CityInfo entries as single-text rows in the shared common list item layout, showing each
 * city's name. The TextHolder kept in the row's tag lets recycled rows skip findViewById and only
 * reset the text.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.CityInfo;

import java.util.List;

import unnamed.TextHolder;

public class CityListAdapter extends BaseAdapter {

    private Context context;
    private List<CityInfo> cityInfos;

    public CityListAdapter(Context context, List<CityInfo> cityInfos) {
        this.context = context;
        this.cityInfos = cityInfos;
    }

    @Override
    public int getCount() {
        return cityInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return cityInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids shift when the list changes and cannot
        // identify a city across updates.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder labelHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_list_item, null);
            labelHolder = new TextHolder();
            labelHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(labelHolder);
        } else {
            labelHolder = (TextHolder) convertView.getTag();
        }
        // The position indexes straight into the list, which must still hold at least position+1
        // items when the list view asks for a bind.
        CityInfo cityInfo = cityInfos.get(position);
        labelHolder.textView.setText(cityInfo.getName());
        return convertView;
    }
}
