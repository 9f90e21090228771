/*
 * Renders one non-empty coupon row and its use button. The row's state comes from the coupon
 * status and its usable flag. Usable coupons get an active button whose text changes when the
 * coupon is the selected one; overdue coupons show the overdue mark and no button;
 * consumption-limited or unusable coupons show a disabled button. After that, a coupon not usable
 * on the road has its button disabled and its click removed, and with no listener the button is
 * hidden.
 */
package com.lanlatro.epark.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.entity.ResCouponEntity;
import com.lanlatro.epark.util.MathsUtil;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class CouponItemOneFroRv implements ItemViewDelegate<ResCouponEntity> {

    /**
     * May be null; then no click is attached and the button is hidden at the end of convert.
     */
    private CouponAdapterForRv.OnSelectCouponListener onSelectCouponListener;
    /**
     * Compared with each coupon's couponno to mark the chosen coupon; a null or empty id marks
     * none.
     */
    private String selectCouponId;

    public CouponItemOneFroRv(String selectCouponId, CouponAdapterForRv.OnSelectCouponListener onSelectCouponListener) {
        this.selectCouponId = selectCouponId;
        this.onSelectCouponListener = onSelectCouponListener;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_coupon;
    }


    @Override
    public boolean isForViewType(ResCouponEntity item, int position) {
        return !item.isEmptyEntity();
    }

    @Override
    public void convert(ViewHolder holder, final ResCouponEntity couponEntity, int position) {

        View rlRoot = holder.getView(R.id.rl_item_coupont_root);
        TextView txMoney = holder.getView(R.id.tx_coupon_money);
        TextView txMoneyLimit = holder.getView(R.id.tx_coupon_money_limit);
        TextView txChannelLimit = holder.getView(R.id.tx_coupon_channel_limit);
        TextView txOverDue = holder.getView(R.id.tx_coupon_overdue);
        TextView txUseCoupon = holder.getView(R.id.tx_use_coupon);
        ImageView ivOverdue = holder.getView(R.id.iv_overdue);

        int couponMoney = (int) MathsUtil.getDouble(couponEntity.amount);
        txMoney.setText(couponEntity.title);
        txMoneyLimit.setText(couponEntity.consumelimit);
        txChannelLimit.setText(couponEntity.channellimit);
        txOverDue.setText(couponEntity.timelimit);

        // The branches are tried in order: enabled and usable, then overdue whatever usable says,
        // then consumption-limited or unusable. For example, an enabled coupon that is not usable
        // falls to the third branch. A status that matches none of them while usable is true
        // leaves the views as the recycled holder last set them.
        if (couponEntity.couponstatus == ResCouponEntity.COUPON_ENABLE && couponEntity.usable) {

            txMoney.setEnabled(true);
            txMoneyLimit.setEnabled(true);
            txChannelLimit.setEnabled(false);
            txOverDue.setEnabled(false);
            txUseCoupon.setEnabled(true);


            txMoney.setSelected(false);
            txMoneyLimit.setSelected(false);
            txChannelLimit.setSelected(false);
            txOverDue.setSelected(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setVisibility(View.VISIBLE);

            ivOverdue.setVisibility(View.GONE);

            rlRoot.setEnabled(true);

            if (onSelectCouponListener != null) {
                txUseCoupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectCouponListener.onSelectCoupon(couponEntity);
                    }
                });
            }


            // The selected coupon offers cancel-use and any other offers use-now; the same
            // listener handles both.
            if (!TextUtils.isEmpty(selectCouponId) && selectCouponId.equals(couponEntity.couponno)) {
                txUseCoupon.setText("取消使用");
            } else {
                txUseCoupon.setText("立即使用");
            }


        } else if (couponEntity.couponstatus == ResCouponEntity.COUPON_OVERDUE) {

            txMoney.setEnabled(true);
            txMoneyLimit.setEnabled(true);
            txChannelLimit.setEnabled(true);
            txOverDue.setEnabled(true);
            txUseCoupon.setEnabled(true);

            txMoney.setSelected(true);
            txMoneyLimit.setSelected(true);
            txChannelLimit.setSelected(true);
            txOverDue.setSelected(true);
            txUseCoupon.setSelected(true);
            txUseCoupon.setVisibility(View.GONE);

            ivOverdue.setVisibility(View.VISIBLE);

            rlRoot.setEnabled(false);


        } else if (couponEntity.couponstatus == ResCouponEntity.COUPON_CONSUMPTION_LIMIT || !couponEntity.usable) {

            txMoney.setEnabled(true);
            txMoneyLimit.setEnabled(true);
            txChannelLimit.setEnabled(false);
            txOverDue.setEnabled(false);
            txUseCoupon.setEnabled(false);

            txMoney.setSelected(false);
            txMoneyLimit.setSelected(false);
            txChannelLimit.setSelected(false);
            txOverDue.setSelected(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setVisibility(View.VISIBLE);

            ivOverdue.setVisibility(View.GONE);

            rlRoot.setEnabled(false);
        }

        //针对立即使用的，判断该优惠券是否支持该路段
        if (!couponEntity.isRoadUsable()) {
            txUseCoupon.setEnabled(false);
            txUseCoupon.setSelected(false);
            txUseCoupon.setOnClickListener(null);
        }

        // Checked last so a missing listener hides the button in every state.
        if (onSelectCouponListener == null) {
            txUseCoupon.setVisibility(View.GONE);
        }

    }
}
