/*
 * Shows system messages as one-line rows of the message_item layout, recycling each row view with
 * a MsgViewHolder stored in its tag. Each row's text is a bracketed type label chosen from the
 * message type, followed by the message title.
 */
package com.ats.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ats.app.R;
import com.ats.app.entity.MessageInfo;

import java.util.List;

import unnamed.MsgViewHolder;

/**
 * 系统消息列表
 */
public class MsgListAdapter extends BaseAdapter {

    private Context context;

    /**
     * Public and held by reference; callers can change it, and changes show after
     * notifyDataSetChanged.
     */
    public List<MessageInfo> messageInfos;

    public MsgListAdapter(Context context, List<MessageInfo> messageInfos) {
        this.context = context;
        this.messageInfos = messageInfos;
    }

    @Override
    public int getCount() {
        return messageInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return messageInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolder msgViewHolder;
        // Only a fresh inflate looks up tv_text; recycled views reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.message_item, null);
            msgViewHolder = new MsgViewHolder();
            msgViewHolder.titleText = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(msgViewHolder);
        } else {
            msgViewHolder = (MsgViewHolder) convertView.getTag();
        }
        MessageInfo messageInfo = messageInfos.get(position);
        String messageType;
        // Types 1 and 2 get their own labels, and any other value gets the fallback label. For
        // example, type 2 with title "X" gives "[交易消息]X", and type 0 gives "[暂无类型]X".
        if (1 == messageInfo.getMsgType()) {
            messageType = "公告";
        } else if (2 == messageInfo.getMsgType()) {
            messageType = "交易消息";
        } else {
            messageType = "暂无类型";
        }
        msgViewHolder.titleText.setText(String.format("[%s]%s", messageType, messageInfo.getTitle()));
        return convertView;
    }
}
