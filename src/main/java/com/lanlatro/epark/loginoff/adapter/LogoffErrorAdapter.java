/*
 * Binds each logoff error entry to the item_logoff_error row, filling its reason text and showing
 * an arrow unless the entry's type is TYPE_NONE.
 */
package com.lanlatro.epark.loginoff.adapter;

import android.content.Context;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.loginoff.entity.LogoffErrorInfo;
import com.lanlatro.epark.loginoff.entity.LogoffInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 注销提示弹窗adapter
 */
public class LogoffErrorAdapter extends CommonAdapter<LogoffInfo.ErrorBean> {

    public LogoffErrorAdapter(Context context, List<LogoffInfo.ErrorBean> datas) {
        super(context, datas);

    }

    @Override
    protected int getItemViewLayoutId() {
        return R.layout.item_logoff_error;
    }

    @Override
    protected void convert(ViewHolder holder, LogoffInfo.ErrorBean info, int position) {
        // A null or empty display string becomes "", so no null reaches the text view.
        holder.setText(R.id.item_logoff_error_reason, info.getShowStr() == null || info.getShowStr().isEmpty() ? "" : info.getShowStr());
        // The constant is the receiver of equals, so a null type shows the arrow. INVISIBLE keeps
        // the arrow's space, so rows stay aligned.
        holder.setVisible(R.id.item_logoff_error_arrow, LogoffErrorInfo.TYPE_NONE.equals(info.getType()) ? View.INVISIBLE : View.VISIBLE);
    }
}
