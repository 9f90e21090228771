/*
 * Connects the road parking form layout to a FastRoadFragmentZJ. The constructor looks up each
 * required view in the given root by id and stores it in the fragment's field. Clicks on the
 * coupon row and on the apply button are routed to the fragment's onClickEvent. unbind nulls those
 * fields and detaches both listeners, and it may run only once per binding. The two clickable
 * views are also kept in this object, so unbind can still reach them after the fragment's fields
 * are cleared.
 */
package com.lanlatro.epark.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.trinity.widget.GroupEditTextViewNew;
import com.lanlatro.epark.view.ListPayTypeView;

/**
 * Binds the road parking form, with the ids of FastRoadFragment. The time picker is looked up
 * in the fragment itself.
 */
public class FastRoadFragmentZJ_ViewBinding implements Unbinder {
    /**
     * The fragment that receives the views. unbind sets it to null, and a second unbind call
     * detects that.
     */
    private FastRoadFragmentZJ target;

    /**
     * These are kept only so unbind can remove the click listeners set in the constructor.
     */
    private View layoutCouponView;
    private View applyBtnView;

    /**
     * Must run on the UI thread. Each Utils.findRequiredView or findRequiredViewAsType call throws
     * when the id is absent from source or the view has another type. The quoted text names the
     * field in that error message.
     */
    @UiThread
    public FastRoadFragmentZJ_ViewBinding(final FastRoadFragmentZJ target, View source) {
        this.target = target;

        // Reused for the two views that get a click listener as well as a field.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fast_road_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mCbLight = Utils.findRequiredViewAsType(source, R.id.checkbox_light, "field 'mCbLight'", CheckBox.class);
        target.mGroupEdit = Utils.findRequiredViewAsType(source, R.id.view_edit_group, "field 'mGroupEdit'", GroupEditTextViewNew.class);
        target.mTextBerthTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_tips, "field 'mTextBerthTips'", TextView.class);
        target.mLayoutCarType = Utils.findRequiredView(source, R.id.layout_car_type, "field 'mLayoutCarType'");
        target.mCbCarType = Utils.findRequiredViewAsType(source, R.id.checkbox_car_type, "field 'mCbCarType'", CheckBox.class);
        target.mLvCarType = Utils.findRequiredViewAsType(source, R.id.list_view_car_type, "field 'mLvCarType'", ListPayTypeView.class);
        target.mLayoutCarPlate = Utils.findRequiredView(source, R.id.layout_car_plate, "field 'mLayoutCarPlate'");
        target.mCbCarPlate = Utils.findRequiredViewAsType(source, R.id.checkbox_car_plate, "field 'mCbCarPlate'", CheckBox.class);
        target.mLvCarPlate = Utils.findRequiredViewAsType(source, R.id.list_view_car_plate, "field 'mLvCarPlate'", ListPayTypeView.class);
        target.mLayoutPayWay = Utils.findRequiredView(source, R.id.layout_pay_way, "field 'mLayoutPayWay'");
        target.mCbPayWay = Utils.findRequiredViewAsType(source, R.id.checkbox_pay_type, "field 'mCbPayWay'", CheckBox.class);
        target.mLvPayWay = Utils.findRequiredViewAsType(source, R.id.list_view_pay_way, "field 'mLvPayWay'", ListPayTypeView.class);
        target.mLayoutPicker = Utils.findRequiredView(source, R.id.layout_picker, "field 'mLayoutPicker'");
        target.mTextBerthTime = Utils.findRequiredViewAsType(source, R.id.tx_berth_time, "field 'mTextBerthTime'", TextView.class);
        target.mTextBerthEnergyTips = Utils.findRequiredViewAsType(source, R.id.tx_berth_energy_tips, "field 'mTextBerthEnergyTips'", TextView.class);
        target.mLayoutDiscount = Utils.findRequiredView(source, R.id.layout_discount, "field 'mLayoutDiscount'");
        target.mTextDiscountRate = Utils.findRequiredViewAsType(source, R.id.tx_discount_rate, "field 'mTextDiscountRate'", TextView.class);
        target.mTextDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tx_discount_price, "field 'mTextDiscountPrice'", TextView.class);
        target.mLayoutEvents = Utils.findRequiredView(source, R.id.layout_events, "field 'mLayoutEvents'");
        target.mLayoutDivider = Utils.findRequiredView(source, R.id.layout_divider, "field 'mLayoutDivider'");
        // The coupon row is stored as a plain View, both in the fragment and in layoutCouponView.
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClickEvent'");
        target.mLayoutCoupon = view;
        layoutCouponView = view;
        // DebouncingOnClickListener ignores clicks that come in quick succession after one it has
        // just handled, so a rapid double tap reaches onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed on, so this one handler receives both the coupon row
                // and the apply button.
                target.onClickEvent(p0);
            }
        });
        target.mTextCouponCount = Utils.findRequiredViewAsType(source, R.id.tx_coupon_count, "field 'mTextCouponCount'", TextView.class);
        target.mTextCouponPrice = Utils.findRequiredViewAsType(source, R.id.tx_coupon_price, "field 'mTextCouponPrice'", TextView.class);
        target.mLayoutShouldPay = Utils.findRequiredView(source, R.id.layout_should_pay, "field 'mLayoutShouldPay'");
        target.mTextShouldPay = Utils.findRequiredViewAsType(source, R.id.tx_should_pay, "field 'mTextShouldPay'", TextView.class);
        target.mLayoutActualPay = Utils.findRequiredView(source, R.id.layout_actual_pay, "field 'mLayoutActualPay'");
        target.mTextActualPay = Utils.findRequiredViewAsType(source, R.id.tx_actual_pay, "field 'mTextActualPay'", TextView.class);
        // The button is first found as a View, then castView checks that it is a Button before it
        // goes into mBtnApply. The uncast view is kept for unbind.
        view = Utils.findRequiredView(source, R.id.apply_btn, "field 'mBtnApply' and method 'onClickEvent'");
        target.mBtnApply = Utils.castView(view, R.id.apply_btn, "field 'mBtnApply'", Button.class);
        applyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FastRoadFragmentZJ target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first marks the binding as used, before any field is cleared.
        this.target = null;

        // Clearing the fragment's references lets the old views be released while the fragment
        // object itself stays alive.
        target.mScrollView = null;
        target.mCbLight = null;
        target.mGroupEdit = null;
        target.mTextBerthTips = null;
        target.mLayoutCarType = null;
        target.mCbCarType = null;
        target.mLvCarType = null;
        target.mLayoutCarPlate = null;
        target.mCbCarPlate = null;
        target.mLvCarPlate = null;
        target.mLayoutPayWay = null;
        target.mCbPayWay = null;
        target.mLvPayWay = null;
        target.mLayoutPicker = null;
        target.mTextBerthTime = null;
        target.mTextBerthEnergyTips = null;
        target.mLayoutDiscount = null;
        target.mTextDiscountRate = null;
        target.mTextDiscountPrice = null;
        target.mLayoutEvents = null;
        target.mLayoutDivider = null;
        target.mLayoutCoupon = null;
        target.mTextCouponCount = null;
        target.mTextCouponPrice = null;
        target.mLayoutShouldPay = null;
        target.mTextShouldPay = null;
        target.mLayoutActualPay = null;
        target.mTextActualPay = null;
        target.mBtnApply = null;

        // Both listeners capture target from the constructor, so they keep the fragment reachable
        // until they are removed here.
        layoutCouponView.setOnClickListener(null);
        layoutCouponView = null;
        applyBtnView.setOnClickListener(null);
        applyBtnView = null;
    }
}
