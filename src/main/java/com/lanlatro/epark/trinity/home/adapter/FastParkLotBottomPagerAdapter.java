/*
 * Pager adapter for the lower card of each parking order; it inflates a new page on every
 * instantiateItem and uses the page view itself as the pager key. Each page shows plate, amount
 * and lot name, plus a lock switch and an auto-pay switch. Both switches report to this adapter,
 * which tags them with their position and relays changes to the single OnSwitchStateChangeListener
 * set by the caller. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the
 * pager destroy every page and rebuild it from mList.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.trinity.widget.SwitchView;
import com.lanlatro.epark.util.MathsUtil;

import java.io.Serializable;
import java.util.List;

public class FastParkLotBottomPagerAdapter extends PagerAdapter implements
        SwitchView.OnSwitchStateChangeListener,
        Serializable {

    Activity mActivity;
    List<ParkingLotOrderInfo> mList;

    public FastParkLotBottomPagerAdapter(Activity activity, List<ParkingLotOrderInfo> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public ParkingLotOrderInfo getItem(int position) {
        // Returns null when mList is null or the position is past the list end, and
        // instantiateItem treats null as an empty page.
        if (mList != null && mList.size() > position) {
            return mList.get(position);
        }
        return null;
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mList != null && !mList.isEmpty() ? mList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.trinity_page_home_park_list_bottom, container, false);
        container.addView(itemView);
        TextView carPlate = (TextView) itemView.findViewById(R.id.park_list_car_plate);
        TextView amount = (TextView) itemView.findViewById(R.id.park_list_park_amount);
        TextView address = (TextView) itemView.findViewById(R.id.park_list_address);
        SwitchView lockSwitch = (SwitchView) itemView.findViewById(R.id.park_list_lock_switch);
        SwitchView paySwitch = (SwitchView) itemView.findViewById(R.id.park_list_pay_switch);

        ParkingLotOrderInfo parkingLotOrderInfo = getItem(position);
        if (parkingLotOrderInfo != null) {
            carPlate.setText(parkingLotOrderInfo.carnumber != null ? parkingLotOrderInfo.carnumber : "");

            String text = "";
            // Card orders show 月卡畅行 instead of a price; all other orders format payprice into the
            // rmb_zh string resource.
            if (parkingLotOrderInfo.isCard()) {
                text = "月卡畅行";
            } else {
                text = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(parkingLotOrderInfo.payprice));
            }
            amount.setText(text);

            address.setText(parkingLotOrderInfo.ploname != null ? parkingLotOrderInfo.ploname : "");
            // The lock switch is on only when orderlock is exactly "1"; null or any other value
            // leaves it off.
            lockSwitch.setOn("1".equals(parkingLotOrderInfo.orderlock));

            // Auto-pay comes from stored config rather than from the order, so every page shows
            // the same state.
            int autopay = ConfigInfo.getAutoPay(context);
            paySwitch.setOn(1 == autopay);


            // Positions are stored as Integer tags so onSwitchStateChange can tell which page's
            // switch moved.
            lockSwitch.setTag(position);
            paySwitch.setTag(position);
            lockSwitch.setOnSwitchStateChangeListener(this);
            paySwitch.setOnSwitchStateChangeListener(this);
        } else {
            // Without an order, the widgets stay in the layout but are hidden, and the switches
            // lose their listener so nothing from an empty page is relayed.
            carPlate.setVisibility(View.INVISIBLE);
            amount.setVisibility(View.INVISIBLE);
            address.setVisibility(View.INVISIBLE);
            lockSwitch.setVisibility(View.INVISIBLE);
            paySwitch.setVisibility(View.INVISIBLE);

            lockSwitch.setOnSwitchStateChangeListener(null);
            paySwitch.setOnSwitchStateChangeListener(null);
        }

        LinearLayout tv_liner = (LinearLayout) itemView.findViewById(R.id.tv_liner);
        if (tv_liner != null){
            if (TextUtils.equals("zhenjiang", "zhenjiang")){
                tv_liner.setVisibility(View.GONE);
            }else {
                tv_liner.setVisibility(View.VISIBLE);
            }
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Single receiver for switch changes from every page; setting a new one replaces the previous
     * one.
     */
    private OnSwitchStateChangeListener mOnSwitchStateChangeListener;

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener l) {
        this.mOnSwitchStateChangeListener = l;
    }

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView paySwitch, boolean isOn, int position);
    }

    @Override
    public void onSwitchStateChange(SwitchView switchView, boolean isOn) {
        if (mOnSwitchStateChangeListener != null) {
            // Reads the position stored by instantiateItem; switches on empty pages had their
            // listener cleared there.
            int position = (int) switchView.getTag();
            mOnSwitchStateChangeListener.onSwitchStateChange(switchView, isOn, position);
        }
    }
}
