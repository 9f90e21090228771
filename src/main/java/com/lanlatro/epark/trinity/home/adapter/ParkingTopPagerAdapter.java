/*
 * Builds the upper pages of a ViewPager, one per parking order, each showing a parking-duration
 * label and value. Inflated page views are cached in mViewList by position, and each view holds
 * its ViewHolder as its tag, so instantiateItem reuses them. notifyTime rebinds the cached pages
 * from their orders' current parktime so the on-screen timer can refresh without recreating pages.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.MathsUtil;

import java.util.ArrayList;
import java.util.List;

public class ParkingTopPagerAdapter extends PagerAdapter {

    /**
     * Index i holds the view created for page i. Entries are only appended, so this list can be
     * longer than the current order list.
     */
    private List<View> mViewList = new ArrayList<>();
    private List<ParkingOrderInfo> list;

    public ParkingTopPagerAdapter(List<ParkingOrderInfo> list) {
        this.list = list;
    }

    public ParkingOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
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
        View view;
        Context context = container.getContext();

        // A cached view for this position is rebound with the current order rather than inflated
        // again.
        if (position < mViewList.size()) {
            view = mViewList.get(position);
            ViewHolder viewHolder = (ViewHolder) view.getTag();
            onBindViewHolder(context, viewHolder, getItem(position), position);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.trinity_page_home_parking_top, container, false);
            ViewHolder viewHolder = new ViewHolder(view, position);
            view.setTag(viewHolder);
            onBindViewHolder(context, viewHolder, getItem(position), position);
            mViewList.add(view);
        }

        container.addView(view);
        return view;
    }

    private void onBindViewHolder(Context context, ViewHolder holder, ParkingOrderInfo item, int position) {
        if (item != null) {
            // parktime is in seconds, and its absolute value is displayed. For a prepaid order,
            // -90 shows 90 seconds labelled as overtime, while 90 shows 90 seconds labelled as
            // time remaining. Other orders are labelled as time already parked.
            holder.tvTime.setText(MathsUtil.formatTimeForSeconds(Math.abs(item.parktime)));
            if (item.isPrePaid()) {
                if (item.parktime < 0) {
                    holder.tvTimeLabel.setText("超时时长");
                } else {
                    holder.tvTimeLabel.setText("剩余停车时长");
                }
            } else {
                holder.tvTimeLabel.setText("已停时长");
            }
        } else {
            // A missing order leaves both text views invisible but still taking space, so the page
            // layout does not shift.
            holder.tvTimeLabel.setVisibility(View.INVISIBLE);
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
    }

    public void notifyTime() {
        // The loop stops at whichever is shorter, the orders or the cached views, so every index
        // used is valid in both lists.
        for (int i = 0; i < Math.min(getCount(), mViewList.size()); i++) {
            View view = mViewList.get(i);
            ParkingOrderInfo item = getItem(i);

            if (view == null || item == null) {
                continue;
            }

            ViewHolder viewHolder = (ViewHolder) view.getTag();
            // Orders whose time is frozen, or that are waiting for supervisor confirmation, keep
            // their last displayed duration.
            if (viewHolder != null && !item.isFreezingTime() && !item.isVerSupervisor()) {
                onBindViewHolder(view.getContext(), viewHolder, item, i);
            }
        }
    }

    private class ViewHolder {

        int position;
        View view;
        TextView tvTimeLabel;
        TextView tvTime;

        public ViewHolder(View view, int position) {
            this.position = position;
            this.view = view;
            tvTimeLabel = (TextView) view.findViewById(R.id.fast_park_time_label);
            tvTime = (TextView) view.findViewById(R.id.fast_park_time);
        }
    }

}
