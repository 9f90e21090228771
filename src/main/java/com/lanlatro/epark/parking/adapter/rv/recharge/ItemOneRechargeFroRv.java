/*
 * Binds one WalletHistoryEntity wallet change into the item_wallet_save_history row used by
 * RechargeAdapterForRv, accepting every item. convert writes the formatted creation time and a
 * signed amount built by getAmount. It also writes the change type name, showing empty text when
 * that name is null or empty. The three setText calls are chained on the same holder.
 */
package com.lanlatro.epark.parking.adapter.rv.recharge;

import android.content.Context;
import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.entity.WalletHistoryEntity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.DateDeserializer;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**<pre>
 *     title : RecyclerView 消费记录
 *     desc  : RecyclerView 消费记录
 * </pre>
 */
public class ItemOneRechargeFroRv implements ItemViewDelegate<WalletHistoryEntity> {

    public ItemOneRechargeFroRv() {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_wallet_save_history;
    }

    @Override
    public boolean isForViewType(WalletHistoryEntity item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, WalletHistoryEntity entity, int position) {
        String amount = getAmount(holder.getContext(), entity.changeamount);
        holder.setText(R.id.tv_wallet_history_date, DateDeserializer.longDateToStr2(entity.createtime))
                .setText(R.id.tv_money_amount, amount)
                .setText(R.id.tv_wallet_history_businesstype, TextUtils.isEmpty(entity.changetypename) ? "" : entity.changetypename);

    }

    /**
     * Maps a numeric type code to a label with a trailing space: 1 recharge, 2 parking fee, 3
     * refund, 4 return. Any other code yields the empty string.
     */
    public String getPayWay(int type) {
        String payWay = "";
        switch (type) {
            case 1:
                payWay = "充值 ";
                break;
            case 2:
                payWay = "停车费 ";
                break;
            case 3:
                payWay = "退费 ";
                break;
            case 4:
                payWay = "返还 ";
                break;
            default:break;

        }
        return payWay;
    }

    /**
     * Formats the absolute value through DataFormatUtil and the rmb_zh string, then prepends the
     * sign itself, so the sign always sits before the currency text. Zero counts as non-negative.
     * For example, -12.5 becomes "-" plus the formatted 12.5, and 0 becomes "+" plus the formatted
     * 0.
     */
    private String getAmount(Context context, double cash) {
        String amount = context.getString(R.string.rmb_zh, DataFormatUtil.doubleTo2pRTstr(Math.abs(cash)));
        if (cash >= 0d) {
            amount = "+".concat(amount);
        } else {
            amount = "-".concat(amount);
        }

        return amount;
    }
}
