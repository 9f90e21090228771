/*
 * Builds the lower pages of a ViewPager, one per parking order. Each page shows the amount due or
 * paid, an optional discount, the start time, berth, vehicle type, plate and section. Each page
 * also has a button whose label and visibility depend on the order's payment mode. The button's
 * tag holds the page position, and the adapter itself handles its clicks. A click looks the order
 * up again and passes it to the registered OnParkingPayClickListener.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.util.DateDeserializer;
import com.lanlatro.epark.util.MathsUtil;

import java.util.List;

public class ParkingBottomPagerAdapter extends PagerAdapter implements View.OnClickListener {

    /**
     * The adapter keeps this list by reference. Changes made through the caller's reference appear
     * after notifyDataSetChanged.
     */
    private List<ParkingOrderInfo> list;
    private OnParkingPayClickListener mOnParkingPayClickListener;

    public ParkingBottomPagerAdapter(List<ParkingOrderInfo> list) {
        this.list = list;
    }

    /**
     * Returns null for a null list or a position past the end, so callers can guard on null
     * instead of catching an index error.
     */
    public ParkingOrderInfo getItem(int position) {
        return list != null && list.size() > position ? list.get(position) : null;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and re-instantiate every page on
        // notifyDataSetChanged. Pages therefore always reflect the current list rather than a
        // stale view.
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

    public int getLayoutRes() {
        return R.layout.trinity_page_home_parking_bottom;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        // The view is inflated with attachToRoot false and added explicitly, so the same View can
        // be returned as the page key that isViewFromObject compares against.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), container, false);
        container.addView(view);
        handleView(context, view, getItem(position), position);
        return view;
    }

    public void handleView(Context context, View view, ParkingOrderInfo item, int position) {
        TextView mBtn = (TextView) view.findViewById(R.id.fast_park_btn);
        // onClick reads the position back from this tag to find the order, so the tag must stay an
        // Integer.
        mBtn.setTag(position);
        mBtn.setOnClickListener(this);
        // The button starts hidden, and only the branches below reveal it. Pages that match no
        // case therefore show no button.
        mBtn.setVisibility(View.GONE);

        TextView mAmountLabel = (TextView) view.findViewById(R.id.fast_park_amount_label);
        TextView mAmount = (TextView) view.findViewById(R.id.fast_park_amount);
        TextView mDiscountRate = (TextView) view.findViewById(R.id.fast_park_discount_rate);
        TextView mStartTime = (TextView) view.findViewById(R.id.fast_park_start_time);
        TextView mBerthNo = (TextView) view.findViewById(R.id.fast_park_berth_no);
        TextView mCarType = (TextView) view.findViewById(R.id.fast_park_car_type);
        View mCarPlateLayout = view.findViewById(R.id.fast_park_car_plate_layout);
        View mCarPlateDivider = view.findViewById(R.id.fast_park_car_plate_divider);
        TextView mCarPlate = (TextView) view.findViewById(R.id.fast_park_car_plate);
        View mAddressLayout = view.findViewById(R.id.fast_park_address_layout);
        View mAddressDivider = view.findViewById(R.id.fast_park_address_divider);
        TextView mAddress = (TextView) view.findViewById(R.id.fast_park_address);

        String amount;
        // A prepaid order shows the amount already paid (actualpay). Any other order shows the
        // payable price (payprice).
        if (item.isPrePaid()) {
            mAmountLabel.setText("已付金额");
            amount = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.actualpay));
            mAmount.setText(amount);
        } else {
            mAmountLabel.setText("应付金额");
            amount = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.payprice));
            mAmount.setText(amount);
        }
        // flavor-specific behaviour; the build flavor is "zhenjiang"
        if("xian".equals("zhenjiang")) {
            if (item.isDiscount() && !TextUtils.isEmpty(item.orderprice)) {
                mDiscountRate.setText(context.getString(R.string.discount_rare, MathsUtil.formatDiscountData(item.discountrate)));
                mDiscountRate.setVisibility(View.VISIBLE);

                String orderprice = context.getString(R.string.rmb_zh, MathsUtil.formatMoneyDataNumber(item.orderprice));

                //给费用加上删除线
                amount = amount + "(" + orderprice + ")";
                SpannableString spanText = new SpannableString(amount);
                // Only the bracketed original price is struck through. For a text such as "5(8)",
                // the span runs from index 2, just past "(", up to index 3, the ")", so only "8"
                // is covered.
                spanText.setSpan(new StrikethroughSpan(), amount.indexOf("(") + 1, amount.indexOf(")"), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mAmount.setText(spanText);
            } else {
                // The discount label is hidden in every path that shows no discount, so a reused
                // layout never keeps it.
                mDiscountRate.setVisibility(View.GONE);
            }
        } else {
            mDiscountRate.setVisibility(View.GONE);
        }

        //徐州单独处理下
        if("xuzhou".equals("zhenjiang")&&item.isApplyWayForPDA()){
            // On this path the button shows only when contribution is enabled globally and the
            // order allows it. No renewal button is offered here.
            if (Configurator.support().isNeedContribute() && item.isCanContribute()) {
                mBtn.setText("去缴费");
                mBtn.setVisibility(View.VISIBLE);
            }
        }else{
            if (item.isPrePaid()) {
                mBtn.setText("续费");
                mBtn.setVisibility(View.VISIBLE);
            } else if (item.isPostPaid()) {
                if (item.isVerSupervisor()) {
                    // While a supervisor is confirming the order, the listener is removed so that
                    // tapping the waiting label cannot trigger the pay callback.
                    mBtn.setOnClickListener(null);
                    mBtn.setText("等待监管员确认");
                    mBtn.setVisibility(View.VISIBLE);
                } else if (Configurator.support().isNeedContribute() && item.isCanContribute()&&!"xuzhou".equals("zhenjiang")) {
                    mBtn.setText("去缴费");
                    mBtn.setVisibility(View.VISIBLE);
                }
            }
            else if("yinan".equals("zhenjiang")) {
                mBtn.setText("去缴费");
                mBtn.setVisibility(View.VISIBLE);
            }
        }

        // intime is formatted by DateDeserializer.longDateToStr3. A null berth code is shown as an
        // empty string.
        mStartTime.setText(DateDeserializer.longDateToStr3(item.intime));
        mBerthNo.setText(item.berthcode != null ? item.berthcode : "");
        mCarType.setText(item.getVehicleTypeStr());

        // The plate row and its divider are shown or hidden together, so an empty plate leaves no
        // stray separator.
        if (!TextUtils.isEmpty(item.carnumber)) {
            mCarPlate.setText(item.carnumber);
            mCarPlateLayout.setVisibility(View.VISIBLE);
            mCarPlateDivider.setVisibility(View.VISIBLE);
        } else {
            mCarPlateLayout.setVisibility(View.GONE);
            mCarPlateDivider.setVisibility(View.GONE);
        }

        // The section row follows the same rule as the plate row, with its divider tied to the
        // section name being present.
        if (!TextUtils.isEmpty(item.sectionname)) {
            mAddress.setText(item.sectionname);
            mAddressLayout.setVisibility(View.VISIBLE);
            mAddressDivider.setVisibility(View.VISIBLE);
        } else {
            mAddressLayout.setVisibility(View.GONE);
            mAddressDivider.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed from the container and not cached, so instantiateItem inflates a fresh
        // view each time.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        // The click is ignored when no listener is set, when the tag is missing or not an Integer,
        // when the position is negative, or when the order is no longer in the list.
        if (mOnParkingPayClickListener == null) return;

        Object tag = v.getTag();
        if (tag == null || !(tag instanceof Integer)) return;

        int position = (int) tag;
        if (position < 0) return;

        ParkingOrderInfo item = getItem(position);
        if (item == null) return;

        // Only the pay button is routed to the listener. Clicks from any other view id fall
        // through with no effect.
        switch (v.getId()) {
            case R.id.fast_park_btn:
                mOnParkingPayClickListener.onParkingPayClick(item);
                break;
        }
    }

    public void setOnParkingPayClickListener(OnParkingPayClickListener onParkingPayClickListener) {
        this.mOnParkingPayClickListener = onParkingPayClickListener;
    }

    public interface OnParkingPayClickListener {
        void onParkingPayClick(ParkingOrderInfo item);
    }

}
