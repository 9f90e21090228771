/*
 * Pager adapter for the upper timer card of each parking order; it keeps every inflated page in
 * mViewList, indexed by position, and reuses it instead of inflating again. instantiateItem
 * rebinds a cached or new page through onBindViewHolder and adds it to the container, while
 * destroyItem only detaches it, so the cached view can be attached again. isTiming chooses between
 * showing the time label or the plate and amount. notifyTimeStatus and notifyTime update cached
 * pages in place, so a timer can refresh them without rebuilding the pager.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingLotOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class FastParkLotTopPagerAdapter extends PagerAdapter {

    private List<ParkingLotOrderInfo> list;
    /**
     * Never shrinks: when the order list gets shorter, the extra views stay cached and the notify
     * loops skip them.
     */
    private List<View> mViewList = new ArrayList<>();

    public FastParkLotTopPagerAdapter(List<ParkingLotOrderInfo> list) {
        this.list = list;
    }

    public ParkingLotOrderInfo getItem(int position) {
        if (list != null && list.size() > position) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged drop every page; the pages come back from
        // mViewList on the next instantiateItem and are rebound.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        View itemView;
        if (position < mViewList.size()) {
            itemView = mViewList.get(position);
            ViewHolder holder = (ViewHolder) itemView.getTag();
            onBindViewHolder(context, holder, getItem(position), position);
        } else {
            itemView = LayoutInflater.from(context)
                    .inflate(R.layout.trinity_page_home_park_list_top, container, false);

            ViewHolder holder = new ViewHolder(itemView, position);
            // The holder is saved in the tag so later rebinds and the notify methods reach the
            // views without another findViewById.
            itemView.setTag(holder);
            onBindViewHolder(context, holder, getItem(position), position);
            mViewList.add(itemView);
        }

        container.addView(itemView);
        return itemView;
    }

    private void onBindViewHolder(Context context, ViewHolder holder, ParkingLotOrderInfo parkingLotOrderInfo, int position) {
        // In timing mode only the label shows; otherwise plate and amount show and the label is
        // hidden, while tvTime is not hidden by either mode.
        holder.tvTimeLabel.setVisibility(isTiming ? View.VISIBLE : View.INVISIBLE);
        holder.tvCarPlate.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
        holder.tvAmount.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);

        if (parkingLotOrderInfo != null) {
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(parkingLotOrderInfo.parktime));
            holder.tvCarPlate.setText(parkingLotOrderInfo.carnumber != null ? parkingLotOrderInfo.carnumber : "");
            holder.tvTimeLabel.setText(parkingLotOrderInfo.isDrivingToLeave() ? "驶离倒计时" : "已停时长");

            // The leaving check comes first, so an order that must drive off shows the leave
            // notice even if it is also a card order.
            if (parkingLotOrderInfo.isDrivingToLeave()) {
                holder.tvAmount.setText("请在规定时间内驶离当前车位");
            } else if (parkingLotOrderInfo.isCard()) {
                holder.tvAmount.setText("月卡畅行");
            } else {
                holder.tvAmount.setText(context.getString(R.string.rmb_zh, MathsUtil.formatMoneyData(parkingLotOrderInfo.payprice)));
            }
        } else {
            // A missing order hides label, plate and amount whatever isTiming is.
            holder.tvTimeLabel.setVisibility(View.INVISIBLE);
            holder.tvCarPlate.setVisibility(View.INVISIBLE);
            holder.tvAmount.setVisibility(View.INVISIBLE);
        }
    }


    private class ViewHolder {
        View view;
        int position;
        TextView tvTimeLabel;
        TextView tvTime;
        TextView tvCarPlate;
        TextView tvAmount;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            this.tvTimeLabel = (TextView) view.findViewById(R.id.park_list_park_time_label);
            this.tvTime = (TextView) view.findViewById(R.id.park_list_park_time);
            this.tvCarPlate = (TextView) view.findViewById(R.id.park_list_car_plate);
            this.tvAmount = (TextView) view.findViewById(R.id.park_list_park_amount);
        }
    }

    private boolean isTiming;

    public void notifyTimeStatus(boolean timing) {
        // Stored first so pages built later by instantiateItem bind in the same mode.
        this.isTiming = timing;
        // Bounded by both the order count and the cache size; with 3 orders and 5 cached views,
        // only indices 0 to 2 are updated.
        for (int index = 0, count = getCount(); index < Math.min(count, mViewList.size()); index++) {
            View itemView = mViewList.get(index);
            ParkingLotOrderInfo item = getItem(index);
            if (itemView != null && item != null) {
                ViewHolder holder = (FastParkLotTopPagerAdapter.ViewHolder) itemView.getTag();
                if (holder != null) {
                    holder.tvTimeLabel.setVisibility(isTiming ? View.VISIBLE : View.INVISIBLE);
                    holder.tvCarPlate.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
                    holder.tvAmount.setVisibility(isTiming ? View.INVISIBLE : View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rewrites only the time text, from each list item's parktime as it is at the moment of the
     * call, so changes to those items show without a rebind; visibility and other text are left
     * alone.
     */
    public void notifyTime() {
        for (int index = 0, count = getCount(); index < Math.min(count, mViewList.size()); index++) {
            View itemView = mViewList.get(index);
            ParkingLotOrderInfo item = getItem(index);
            if (itemView != null && item != null) {
                ViewHolder holder = (FastParkLotTopPagerAdapter.ViewHolder) itemView.getTag();
                if (holder != null) {
                    holder.tvTime.setText(MathsUtil.formatTimeForSeconds(item.parktime));
                }
            }
        }
    }

}
