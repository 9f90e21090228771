/*
 * Single-layout adapter for a list of messages. Each row binds the title, the body, and a send
 * date that DateDeserializer.dataToStrDate turns into text.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ZJMessageListInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageListAdapterZj extends CommonAdapter<ZJMessageListInfo> {

    public MessageListAdapterZj(Context context, List<ZJMessageListInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.zj_item_mine_message_list;
    }

    @Override
    protected void convert(ViewHolder holder, ZJMessageListInfo info, int position) {
        // A null title or body falls back to an empty string. The send time reaches the date
        // helper unchanged, so any null or format handling is left to that helper.
        holder.setText(R.id.item_mine_message_name, info.title != null ? info.title : "");
        holder.setText(R.id.item_mine_message_content, info.content != null ? info.content : "");
        holder.setText(R.id.item_mine_message_date, DateDeserializer.dataToStrDate(info.sendtime));
    }
}
