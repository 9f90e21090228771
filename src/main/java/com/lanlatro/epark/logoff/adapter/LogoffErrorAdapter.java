/*
 * Binds each logoff blocking reason to one item_logoff_error row of a RecyclerView list through
 * CommonAdapter, which supplies the ViewHolder and calls convert for each position.
 */
package com.lanlatro.epark.logoff.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.logoff.entity.LogoffErrorInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class LogoffErrorAdapter extends CommonAdapter<LogoffErrorInfo> {

    public LogoffErrorAdapter(Context context, List<LogoffErrorInfo> datas) {
        super(context, datas);
    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_logoff_error;
    }

    @Override
    protected void convert(ViewHolder holder, LogoffErrorInfo info, int position) {
        // A null or empty reason is shown as empty text rather than passed on.
        holder.setText(R.id.item_logoff_error_reason, info.reason != null && !info.reason.isEmpty() ? info.reason : "");
        // The arrow is hidden only for TYPE_NONE, and INVISIBLE keeps its space in the row; a null
        // type leaves it visible.
        holder.setVisible(R.id.item_logoff_error_arrow, LogoffErrorInfo.TYPE_NONE.equals(info.type) ? View.INVISIBLE : View.VISIBLE);
    }
}
