/*
 * Binds every non-header personal-page row in the older layout: name, optional icon, one
 * separator, and a right-hand detail text. convert first resets the detail text to its default
 * size, color and empty value. onExtend then fills the text from stored preferences according to
 * the row's flag and finally calls the optional extension listener. The reset has to come first
 * because holders are recycled, so a wallet row's larger colored balance would otherwise carry
 * over into a reused row.
 */
package com.lanlatro.epark.trinity.main.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.db.SettingPreferences;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MineCommonItemView extends ItemViewGridDelegate<ItemConfigure> {

    //附加事件
    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common;
    }

    @Override
    public boolean isForViewType(ItemConfigure data, int position) {
        // Matches anything not flagged as the header, so this delegate takes every ordinary row.
        return !"ITEM_MINE_HEAD".equals(data.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setText(R.id.item_mine_text, (item.getName() != null ? item
                .getName() : ""));
        int icon = item.getIcon();
        // An icon id of 0 means no icon; INVISIBLE rather than GONE keeps the icon's space in the
        // row.
        if (icon != 0) {
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }
        // Rows marked to separate below show the spacer and hide the thin divider, and other rows
        // do the reverse, so exactly one separator is visible.
        holder.setVisible(R.id.item_divider_space, (item.isSeparateDown() ? View.VISIBLE : View.GONE));
        holder.setVisible(R.id.item_mine_divider, (item.isSeparateDown() ? View.GONE : View.VISIBLE));
        holder.setVisible(R.id.item_mine_striking, View.GONE);
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        tvDirection.setText("");
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        // A positive configured span is used as is; zero or less makes the row fill the grid, e.g.
        // span 0 with a maximum of 4 gives 4.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanSize;
    }

    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {
        String flag = item.getFlag();
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        // The flag must be non-null, because switching on a null String throws; flags with no case
        // keep the empty text set in convert.
        switch (flag) {
            case "ITEM_MINE_WALLET":
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));
                String balance = SettingPreferences.getInstance().getUserBalanceFormat();
                // Logged out shows nothing; logged in shows the formatted balance, or 0.00 when no
                // balance is stored.
                tvDirection.setText(SettingPreferences.getInstance().isLogin()
                        ? (!TextUtils.isEmpty(balance) ? balance : "0.00") : "");
                break;
            case "ITEM_MINE_COUPON":
                String conponCount = SettingPreferences.getInstance().getCouponCount();
                // An empty or "0" count leaves the text blank, so only a stored count such as 3 is
                // shown.
                if (!TextUtils.isEmpty(conponCount) && !"0".equals(conponCount)) {
                    tvDirection.setText(conponCount);
                }
                break;
            case "ITEM_MINE_DISCOUNT":
                String disCount = SettingPreferences.getInstance().getDiscountCount();
                if (!TextUtils.isEmpty(disCount) && !"0".equals(disCount)) {
                    tvDirection.setText(disCount);
                }
                break;
            case "ITEM_MINE_INTEGRAL":
                String scoreCount = SettingPreferences.getInstance().getIntegralCount();
                if (!TextUtils.isEmpty(scoreCount) && !"0".equals(scoreCount)) {
                    tvDirection.setText(scoreCount);
                }
                break;
            case "ITEM_MINE_BIND_PLATES":
                tvDirection.setText("可查看实时停车情况及订单信息");
                break;
        }
        // Runs after the default text is set, so the listener can override it for its own rows.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendItemClickListener) {
        mOnExtendIteClickListener = onExtendItemClickListener;
    }

}
