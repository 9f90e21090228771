/*
 * ViewPager adapter with one page per bound car, followed by a single add-plate page that is
 * dropped while the over-limit flag is set. The add page is inflated once in the constructor.
 * Plate pages are inflated on demand, cached by position in mViewList and rebound to the current
 * data. Returning POSITION_NONE makes every data change re-instantiate all pages. Taps on a plate
 * page or on the add button pass through onClick to the listener.
 */
package com.lanlatro.epark.trinity.main.adapter.plates;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.trinity.main.adapter.HomeAdapter;

import java.util.ArrayList;
import java.util.List;

public class BindPlatesPagerAdapter extends PagerAdapter implements View.OnClickListener {

    private ViewPager mViewPager;
    private List<View> mViewList = new ArrayList<View>();
    private View mBindPlatesView;
    private List<BindCarInfo> mInfoList = new ArrayList<BindCarInfo>();
    private HomeAdapter.OnBindPlatesClickListener mOnBindPlatesClickListener;
    private boolean isOverBindPlates;

    public BindPlatesPagerAdapter(ViewPager viewPager) {
        mViewPager = viewPager;
        // mViewPager must be set first because getContext reads it; the layout id comes from an
        // overridable method so subclasses can swap the add page.
        mBindPlatesView = LayoutInflater.from(getContext()).inflate(getUnbindPageLayoutId(), getViewPager(), false);
        mBindPlatesView.findViewById(R.id.page_bind_plates_btn).setOnClickListener(this);
    }

    private ViewPager getViewPager() {
        return mViewPager;
    }

    public Context getContext() {
        return mViewPager.getContext();
    }

    protected int getUnbindPageLayoutId(){
        return R.layout.trinity_page_unbind_plates;
    }

    protected int getBindPageLayoutId(){
        return R.layout.trinity_page_bind_plates;
    }

    public void setTips(String tips) {
        TextView textView = (TextView) mBindPlatesView.findViewById(R.id.page_bind_plates_tips);
        // Null or empty tips hide the tips text on the add page.
        if (!TextUtils.isEmpty(tips)) {
            textView.setText(tips);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void addAll(List<BindCarInfo> list) {
        // Copies into the adapter's own list; a null argument leaves it empty.
        mInfoList.clear();
        if (null != list) mInfoList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes ViewPager drop and re-create each page on notifyDataSetChanged, so cached plate
        // pages are rebound and the add page moves behind the last plate.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // An empty list gives 1 page (add only), or 0 when over the limit; 3 cars give 4 pages, or
        // 3 when over the limit.
        return null == mInfoList || mInfoList.isEmpty() ? isOverBindPlates ? 0 : 1 : isOverBindPlates ? mInfoList.size() : mInfoList.size() + 1;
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
        View view = null;
        // True for plate pages; the index equal to the list size is the add page, which exists
        // only below the limit, so with 2 cars position 2 is the add page.
        if (mInfoList.size() != position || isOverBindPlates) {
            if (position < mViewList.size()) {
                view = mViewList.get(position);
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                if (null != viewHolder.layout) {
                    // The tag holds the page position, which onClick reads back to find the car.
                    viewHolder.layout.setTag(Integer.valueOf(position));
                }
                onBindViewHolder(getContext(), viewHolder, mInfoList.get(position), position);
            } else {
                view = LayoutInflater.from(getContext()).inflate(getBindPageLayoutId(), getViewPager(), false);
                ViewHolder viewHolder = new ViewHolder(view, position);
                view.setTag(viewHolder);

                if (null != viewHolder.layout) {
                    viewHolder.layout.setTag(Integer.valueOf(position));
                }

                onBindViewHolder(getContext(), viewHolder, mInfoList.get(position), position);
                mViewList.add(view);
            }
        } else {
            // The add page is the same view instance every time and is never stored in mViewList.
            view = mBindPlatesView;
        }

        container.addView(view);
        return view;
    }

    protected void onBindViewHolder(Context context, ViewHolder viewHolder, BindCarInfo bindCarInfo, int position) {

        String carNumber = bindCarInfo.getCarnumberFormat();
        // A null formatted plate number shows "--".
        viewHolder.number.setText(null != carNumber ? carNumber : "--");

        viewHolder.verified.setVisibility(bindCarInfo.isVerified() ? View.VISIBLE : View.GONE);
        viewHolder.energy.setVisibility(bindCarInfo.isEnergyCar() ? View.VISIBLE : View.GONE);
        // Energy cars get the energy background and all other cars the normal one.
        viewHolder.layout.setBackgroundResource(bindCarInfo.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);
    }

    @Override
    public void onClick(View v) {
        if (null != mOnBindPlatesClickListener) {
            int viewId = v.getId();
            int position = -1;
            BindCarInfo bindCarInfo = null;
            // Only a plate page carries a position tag, so the add button leaves position at -1
            // and the car null.
            if (viewId == R.id.page_bind_plates_layout) {
                Object object = v.getTag();
                if (object instanceof Integer) {
                    position = (int) object;
                }
                // The bounds check ignores a tag that falls outside the current list.
                if (null != mInfoList && position >= 0 && position < mInfoList.size()) {
                    bindCarInfo = mInfoList.get(position);
                }
            }
            // The last argument is true only for the add button.
            mOnBindPlatesClickListener.onBindPlatesClick(mInfoList, bindCarInfo, position, viewId == R.id.page_bind_plates_btn);
        }
    }

    public void onOverBindPlatesCount(boolean isOver, int maxBind, int bindCount) {
        // Pages are refreshed only when the flag actually changes.
        if (this.isOverBindPlates != isOver) {
            this.isOverBindPlates = isOver;
            notifyDataSetChanged();
        }
    }

    public void setOnBindPlatesClickListener(HomeAdapter.OnBindPlatesClickListener onAddClickListener) {
        mOnBindPlatesClickListener = onAddClickListener;
    }


    /**
     * Holds the views of one plate page, looked up in the constructor; the click listener on the
     * plate layout is the enclosing adapter.
     */
    public class ViewHolder {
        public View layout;
        public View verified;
        public TextView number;
        public View energy;
        public View view;
        public int position;

        public ViewHolder(View v, int position) {
            this.position = position;
            this.view = v;
            layout = v.findViewById(R.id.page_bind_plates_layout);
            verified = v.findViewById(R.id.page_bind_plates_verified);
            number = (TextView) v.findViewById(R.id.page_bind_plates_number);
            energy = v.findViewById(R.id.page_bind_plates_energy);

            layout.setOnClickListener(BindPlatesPagerAdapter.this);
        }
    }

}
