/*
 * Shows province names as rows, reusing the message_item layout and its tv_text view, which
 * MsgListAdapter also uses. Each row shows the name as it is, with no prefix, and row views are
 * recycled through a ProvinceViewHolder kept in the view's tag.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.ProvinceInfo;

import java.util.List;

import unnamed.ProvinceViewHolder;

/**
 * 省份列表
 */
public class ProvinceListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference with no setter, so only the caller's list is shown; edits to it reach the
     * screen after notifyDataSetChanged.
     */
    private List<ProvinceInfo> provinceInfos;

    public ProvinceListAdapter(Context context, List<ProvinceInfo> provinceInfos) {
        this.context = context;
        this.provinceInfos = provinceInfos;
    }

    @Override
    public int getCount() {
        return provinceInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return provinceInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProvinceViewHolder provinceViewHolder;
        // The holder is built and tagged only on a fresh inflate; recycled views hand back their
        // stored holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            provinceViewHolder = new ProvinceViewHolder();
            provinceViewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(provinceViewHolder);
        } else {
            provinceViewHolder = (ProvinceViewHolder) convertView.getTag();
        }
        ProvinceInfo provinceInfo = provinceInfos.get(position);
        // The text is set on every call, so a recycled row never keeps the previous province's
        // name.
        provinceViewHolder.nameText.setText(provinceInfo.getName());
        return convertView;
    }
}
