/*
 * Binds each outstanding payment record to a list row showing place, berth code, billed duration,
 * exit time and amount due. Taps on the row's pay button go to a listener the caller registers.
 * The original-price and discount-rate views are toggled by the record's discount flag, and the
 * original price is drawn struck through.
 */
package com.lanlatro.epark.parking.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class BackRefreshAdapterNew extends CommonBaseAdapter<ResBackDetail> implements Subclass.Mark {


    public BackRefreshAdapterNew(Context mContext, List<ResBackDetail> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_back_refresh_new;
    }

    @Override
    public void conver(ViewHolderBee mHolder, final ResBackDetail info, final int position) {
        mHolder.setText(R.id.tx_berth_place, info.secname);
        mHolder.setText(R.id.tx_berth_code, info.berthcode);
        // Two different string literals are compared, so the else branch runs and billduration is
        // what gets shown.
        if ("jingdezhen".equals("zhenjiang")) {
            mHolder.setText(R.id.tx_berth_duration, info.duration);
        } else {
            mHolder.setText(R.id.tx_berth_duration, info.billduration);
        }
        mHolder.setText(R.id.tx_berth_time, DateDeserializer.longDateToStr2(info.outtime));
        mHolder.setText(R.id.tx_should_pay, "￥" + MathsUtil.formatMoneyData(info.shouldpay));
        // The record and position are captured per row, so the listener receives the record that
        // was bound to the tapped row.
        mHolder.setTextClick(R.id.back_btn_submit, getContext().getString(R.string.payment_arrears_item_go), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps; with none set, taps do nothing.
                if (mOnBackPaySubmitListener != null) {
                    mOnBackPaySubmitListener.onBackPaySubmit(info, position);
                }
            }
        });
        // Both views share one visibility switch driven by isDiscount, so they always appear or
        // vanish together.
        mHolder.setViewsGone(new int[]{R.id.tx_before_pay, R.id.tx_discount_rate}, info.isDiscount());
        mHolder.setText(R.id.tx_discount_rate, getContext().getString(R.string.discount_rare, MathsUtil.formatDiscountData(info.discountrate)));
        TextView tvBeforePay = (TextView) mHolder.getView(R.id.tx_before_pay);
        // The null check lets the method work with a row layout that has no original-price view.
        if (null != tvBeforePay) {
            tvBeforePay.setText(getContext().getString(R.string.rmb, MathsUtil.formatMoneyDataNumber(info.price)));
            tvBeforePay.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }


    /**
     * Callback for the pay button, carrying the row's record and its adapter position.
     */
    public interface OnBackPaySubmitListener {
        public void onBackPaySubmit(ResBackDetail info, int position);
    }

    private OnBackPaySubmitListener mOnBackPaySubmitListener;

    public void setOnBackPaySubmitListener(OnBackPaySubmitListener onBackPaySubmitListener) {
        this.mOnBackPaySubmitListener = onBackPaySubmitListener;
    }

}
