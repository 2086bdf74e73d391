/*
 * Lists dictionary configuration entries as single-text rows in the common list item layout,
 * showing each entry's type value. A row is inflated only when no recycled view is given;
 * otherwise the TextHolder in the tag is reused and its text replaced.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.DictConfigInfo;

import java.util.List;

import unnamed.TextHolder;

public class DictionaryListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference and read at each count and bind. It must be non-null, and changes appear
     * only after the adapter's data change is notified.
     */
    private List<DictConfigInfo> dictConfigInfos;

    public DictionaryListAdapter(Context context, List<DictConfigInfo> dictConfigInfos) {
        this.context = context;
        this.dictConfigInfos = dictConfigInfos;
    }

    @Override
    public int getCount() {
        return dictConfigInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return dictConfigInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder dictionaryViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_common_list_item, null);
            dictionaryViewHolder = new TextHolder();
            dictionaryViewHolder.textView = (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(dictionaryViewHolder);
        } else {
            dictionaryViewHolder = (TextHolder) convertView.getTag();
        }
        DictConfigInfo dictConfigInfo = dictConfigInfos.get(position);
        // The row shows the entry's type value, not a name field.
        dictionaryViewHolder.textView.setText(dictConfigInfo.getTypeValue());
        return convertView;
    }
}
