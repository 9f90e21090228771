package com.lanlatro.epark.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResFeedbackInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Lists past feedback entries with their time, content, reply mark, unread dot and status.
 */
public class FeedbackHistoryAdapter extends CommonAdapter<ResFeedbackInfo> {

    public FeedbackHistoryAdapter(Context context, List<ResFeedbackInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_feedback_history;
    }

    @Override
    protected void convert(ViewHolder holder, ResFeedbackInfo info, int position) {
        // A missing or unparsable timestamp stays at 0. The exception is caught so a bad value
        // never fails the bind.
        long addcomplainttime=0;
        try {
            if (!TextUtils.isEmpty(info.addcomplainttime)) {
                addcomplainttime = Long.parseLong(info.addcomplainttime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.setText(R.id.item_feedback_history_time,
                DateDeserializer.longDateToStr3(addcomplainttime));
        holder.setText(R.id.item_feedback_history_content, info.content != null ? info.content : "");
        // INVISIBLE rather than GONE keeps the row layout the same whether or not a reply exists.
        holder.setVisible(R.id.item_feedback_history_replied, info.isReplied() ? View.VISIBLE : View.INVISIBLE);
        holder.setVisible(R.id.item_feedback_dot, info.isUnRead() ? View.VISIBLE : View.INVISIBLE);
        // The server's status name is preferred. The numeric code is mapped only when the name is
        // empty, and codes other than 1 to 4 leave the status blank.
        String statusStr = info.complaintstatename != null ? info.complaintstatename : "";
        if (TextUtils.isEmpty(statusStr) && info.complaintstate != null) {
            switch (info.complaintstate) {
                case "1":
                    statusStr = "申请中";
                    break;
                case "2":
                    statusStr = "处理中";
                    break;
                case "3":
                    statusStr = "已结案";
                    break;
                case "4":
                    statusStr = "已取消";
                    break;
            }
        }
        holder.setText(R.id.item_feedback_history_status, statusStr);
    }
}
