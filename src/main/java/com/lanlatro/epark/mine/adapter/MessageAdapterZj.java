/*
 * Single-layout adapter for the message summary list. Each row shows a message name, a count
 * string produced by the entity's getCountString, and a content preview.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.entity.ZJMessageInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MessageAdapterZj extends CommonAdapter<ZJMessageInfo> {

    public MessageAdapterZj(Context context, List<ZJMessageInfo> list) {
        super(context, list);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.zj_item_mine_message;
    }

    @Override
    protected void convert(ViewHolder holder, ZJMessageInfo info, int position) {
        // A null name or content is shown as an empty string, not passed through as null.
        holder.setText(R.id.item_mine_message_name, info.name != null ? info.name : "");
        holder.setText(R.id.item_mine_message_count, info.getCountString());
        holder.setText(R.id.item_mine_message_content, info.content != null ? info.content : "");
    }
}
