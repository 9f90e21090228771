/*
 * Extends the recharge fragment with a coupon hint. As the amount text changes, it asks
 * RechargeSubPresenter which recharge coupons that amount earns. The success callback writes the
 * hint into couponamount, and empty input, an empty result or a failure clears it.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.lanlatro.epark.http.mode.MultiPayInfo;
import com.lanlatro.epark.parking.entity.RechargeCouponEntity;
import com.lanlatro.epark.parking.interfaces.RechargeSubContract;
import com.lanlatro.epark.parking.model.RechargeSubModel;
import com.lanlatro.epark.parking.presenter.RechargeSubPresenter;
import com.lanlatro.epark.parking.ui.fragment.RechargeFragment;

import java.util.List;

public class RechargeSubFragment extends RechargeFragment<RechargeSubPresenter> implements RechargeSubContract.IViewSub {

    @Override
    public void initPresenter() {
        this.mPresenter = new RechargeSubPresenter(getActivity(), this, new RechargeSubModel());
        // The watcher is added in initPresenter, so mAmountEdit must already be bound by then.
        mAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Empty input clears the hint without sending a query.
                if(charSequence.toString().isEmpty()){
                    couponamount.setText("");
                    return;
                }
                String mPayType=mPayListAdapter.getPayType();
                // With no pay type selected, nothing is queried and the current hint stays.
                if(mPayType==null){
                    return;
                }
                MultiPayInfo multiPayInfo=new MultiPayInfo(mPayType);
                String money=mAmountEdit.getText().toString();
                mPresenter.queryCouponForRecharge(multiPayInfo,money);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Package-private so the view binding can assign it directly.
     */
    TextView couponamount;

    @Override
    public void onGetRechargeCouponSuccess(RechargeCouponEntity rechargeCoupon) {
        if(rechargeCoupon==null){
            couponamount.setText("");
            return;
        }
        // A null entity or an empty or missing coupon list clears the hint.
        if(rechargeCoupon.getJoinactivitylist()==null||rechargeCoupon.getJoinactivitylist().size()==0){
            couponamount.setText("");
            return;
        }
        List<RechargeCouponEntity.JoinactivitylistBean> coupons=rechargeCoupon.getJoinactivitylist();
        // For example, amount 100 with coupons (2, 5) and (1, 10) builds
        // "充值100元可获得,2张5元优惠券,1张10元优惠券". replaceFirst then drops the first comma.
        String s = "充值"+mAmountEdit.getText().toString()+"元可获得";
        for (int i = 0; i < coupons.size(); i++) {
            s+=","+coupons.get(i).getCouponnum()+"张"+coupons.get(i).getCouponValue()+"元优惠券";
        }
        s=s.replaceFirst(",","");
        couponamount.setText(s);
    }

    @Override
    public void onGetRechargeCouponFail() {
        couponamount.setText("");

    }

}
