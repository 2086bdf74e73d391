/*
 * Shows a list of AreaInfo entries as single-line rows, each displaying the area's name. getView
 * inflates the common list item only when no recycled row is passed in, keeps its TextView in a
 * TextHolder stored as the view tag, and rebinds the text on every call.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.AreaInfo;

import java.util.List;

import unnamed.TextHolder;

public class AreaListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. It must be non-null because getCount calls size on it, and
     * edits to it appear only after the list view is told the data changed.
     */
    private List<AreaInfo> areaInfos;

    public AreaListAdapter(Context context, List<AreaInfo> areaInfos) {
        this.context = context;
        this.areaInfos = areaInfos;
    }

    @Override
    public int getCount() {
        return areaInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return areaInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder textHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_list_item, null);
            textHolder = new TextHolder();
            textHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(textHolder);
        } else {
            textHolder = (TextHolder) convertView.getTag();
        }
        AreaInfo areaInfo = areaInfos.get(position);
        textHolder.textView.setText(areaInfo.getName());
        return convertView;
    }
}
