/*
 * Binds non-header personal-page rows for configuration version 2, following the same flow as the
 * older common row. convert resets the detail text to its default size, color and empty value, and
 * onExtend then fills it from stored preferences by flag before calling the optional extension
 * listener. Unlike the older row, this one hides both separators on every row and shows no
 * description for the bound-plates flag.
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

//new version code=2
public class MineCommonItemView2 extends ItemViewGridDelegate<ItemConfigure> {

    //附加事件
    private MineAdapter.OnExtendIteClickListener mOnExtendIteClickListener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_mine_common2;
    }

    @Override
    public boolean isForViewType(ItemConfigure data, int position) {
        // Accepts any row whose flag is not the header flag.
        return !"ITEM_MINE_HEAD".equals(data.getFlag());
    }

    @Override
    public void convert(ViewHolder holder, ItemConfigure item, int position) {
        holder.setText(R.id.item_mine_text, (item.getName() != null ? item
                .getName() : ""));
        int icon = item.getIcon();
        if (icon != 0) {
            // With an icon id of 0 the icon is made INVISIBLE, which keeps its space, instead of
            // being removed.
            holder.setImageResource(R.id.item_mine_icon, icon);
            holder.setVisible(R.id.item_mine_icon, View.VISIBLE);
        } else {
            holder.setVisible(R.id.item_mine_icon, View.INVISIBLE);
        }
        // Both separators are hidden for every row here, whatever the item's separate-down setting
        // says.
        holder.setVisible(R.id.item_divider_space, false);
        holder.setVisible(R.id.item_mine_divider, false);
        holder.setVisible(R.id.item_mine_striking, View.GONE);
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.getContext().getResources().getDimension(R.dimen.text_12));
        tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_04));
        // Recycled holders may still carry a wallet row's size, color or balance, so the defaults
        // are restored before onExtend runs.
        tvDirection.setText("");
        onExtend(holder, item, position);
    }

    @Override
    public int getSpanSize(int viewType, ItemConfigure item, int position, int maxSpanSize) {
        // Zero or a negative span means the full grid width, e.g. a maximum of 3 gives 3.
        return item.getSpanSize() > 0 ? item.getSpanSize() : maxSpanSize;
    }

    private void onExtend(ViewHolder holder, ItemConfigure item, int position) {
        String flag = item.getFlag();
        TextView tvDirection = holder.getView(R.id.item_mine_direction);
        // A null flag would throw here, since switching on a null String fails.
        switch (flag) {
            case "ITEM_MINE_WALLET":
                tvDirection.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvDirection.setTextColor(holder.getContext().getResources().getColor(R.color.text_money));
                String balance = SettingPreferences.getInstance().getUserBalanceFormat();
                // The balance appears only when logged in, with 0.00 standing in for an empty
                // stored value.
                tvDirection.setText(SettingPreferences.getInstance().isLogin()
                        ? (!TextUtils.isEmpty(balance) ? balance : "0.00") : "");
                break;
            case "ITEM_MINE_COUPON":
                String conponCount = SettingPreferences.getInstance().getCouponCount();
                // Counts that are empty or exactly "0" leave the detail blank.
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
                // The bound-plates row keeps the empty text set in convert.
                break;
        }
        // The listener sees the row after the default binding, so anything it sets takes
        // precedence.
        if (mOnExtendIteClickListener != null) {
            mOnExtendIteClickListener.onExtendItem(holder, item, flag, position);
        }
    }

    public void setOnExtendItemClickListener(MineAdapter.OnExtendIteClickListener onExtendItemClickListener) {
        mOnExtendIteClickListener = onExtendItemClickListener;
    }

}
