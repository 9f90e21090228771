/*
 * Drop-down filter of place types, shown in a PopupWindowHelper below an anchor view. The
 * constructor inflates the layout and builds the bean list once from Configurator: an "all" entry
 * of type 0, then road parking, parking lot, charging and any other configured types. It attaches
 * a BeanCommonAdapter that lists only beans marked show. showToBottom displays the popup only when
 * the adapter finds the list worth showing. Tapping an open entry reports its type and the helper
 * to the registered listener, and tapping the backdrop layout dismisses the window.
 */
package com.lanlatro.epark.near.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;
import com.lanlatro.epark.util.TagUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NearFiltrateWindow implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {

    private View mView;
    private Activity mActivity;
    private PopupWindowHelper mHelper;
    private BeanCommonAdapter mAdapter;
    private onSelectedChangedListener mSelectedChangedListener;

    public NearFiltrateWindow(Activity activity) {
        mActivity = activity;

        mView = LayoutInflater.from(activity).inflate(R.layout.window_near_filtrate, null);
        // The outer layout acts as a backdrop: a tap on it closes the popup.
        mView.findViewById(R.id.window_near_filtrate_layout).setOnClickListener(this);

        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.window_near_filtrate_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.divider_vertical_01));
        recyclerView.addItemDecoration(dividerItemDecoration);

        List<Bean> list = new ArrayList<>();
        initData(list);
        mAdapter = new BeanCommonAdapter(activity, list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Does nothing when the filter offers no real choice. The helper is built on the first show
     * with a transparent background and fade animation, then reused; a show while already showing
     * is ignored.
     */
    public void showToBottom(View parent) {
        if (mAdapter == null || !mAdapter.isShow()) {
            return;
        }

        if (mHelper == null) {
            mHelper = new PopupWindowHelper(mActivity);
            mHelper.setFocusableTouch(false, false);
            mHelper.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mHelper.setAnimationStyle(R.style.AnimFade);
        }

        if (!mHelper.isShowing()) {
            mHelper.showAsDropDown(mView, parent, 1.0f);
        }
    }

    /**
     * The "all" entry comes first and is always shown and open. Configured items with the three
     * known flags become types 1, 2 and 3, and any other item keeps its own what and name unless
     * what is -1, in which case it is skipped. With no configured list, the three known types are
     * added with their support and open switches from Configurator.
     */
    private void initData(List<Bean> list) {
        list.clear();
        list.add(new Bean(0, "全部"));

        List<ItemConfigure> itemlist = Configurator.trinity().getList();
        if (itemlist != null && !itemlist.isEmpty()) {
            for (ItemConfigure item : itemlist) {
                String flag = item.getFlag();
                if ("TYPE_PARK_ROAD".equals(flag)) {
                    list.add(new Bean(1, "路边停车", item.isShow(), item.isOpen()));
                } else if ("TYPE_PARKING_LOT".equals(flag)) {
                    list.add(new Bean(2, "停车场", item.isShow(), item.isOpen()));
                } else if ("TYPE_PARK_CHARGE".equals(flag)) {
                    list.add(new Bean(3, "充电桩", item.isShow(), item.isOpen()));
                } else if (item.getWhat() != -1){
                    list.add(new Bean(item.getWhat(), item.getName(), item.isShow(), item.isOpen()));
                }
            }
        } else {
            list.add(new Bean(1, "路边停车", Configurator.trinity().isSupportRoadParking(),
                    Configurator.trinity().isOpenRoadParking()));

            list.add(new Bean(2, "停车场", Configurator.trinity().isSupportParkingLot(),
                    Configurator.trinity().isOpenParkingLot()));

            list.add(new Bean(3, "充电桩", Configurator.trinity().isSupportCharging(),
                    Configurator.trinity().isOpenCharging()));
        }
    }

    /**
     * Returns true only when a visible popup was closed, telling the caller whether anything was
     * dismissed.
     */
    public boolean dismiss() {
        if (mHelper != null && mHelper.isShowing()) {
            mHelper.dismissPopupWindow();
            return true;
        } else {
            return false;
        }
    }

    public void setSelectedChangedListener(onSelectedChangedListener listener) {
        mSelectedChangedListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.window_near_filtrate_layout:
                dismiss();
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (mAdapter != null && mSelectedChangedListener != null) {
            Bean bean = mAdapter.getListItem(position);
            if (bean != null) {
                if (bean.open) {
                    mSelectedChangedListener.onSelectedChanged(mHelper, bean.type);
                } else {
                    if (Configurator.trinity().isShowNotOpenPrompt()){
                        TagUtil.showToast(mActivity, mActivity.getString(R.string.tips_not_opened));
                    }
                }
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    private class BeanCommonAdapter extends CommonAdapter<Bean> {
        public BeanCommonAdapter(Context context, List<Bean> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewLayoutId() {
            return R.layout.window_near_filtrate_item;
        }

        @Override
        protected void convert(ViewHolder holder, Bean bean, int position) {
            holder.setText(R.id.window_near_filtrate_tx, bean.name);
        }

        // Not worth showing with a single entry, or with only "all" plus one other type
        public boolean isShow(){
            // Example: if the shown beans are "all" and "parking lot", count is 2 and a type 0
            // bean is found, so the window stays hidden; two shown beans that are not "all" give
            // true.
            int count = getListCount();
            if (count <= 1){
                return false;
            } else if (count == 2) {
                for (int i = 0 ; i < count ; i++){
                    Bean bean = getListItem(i);
                    if (bean.type == 0){
                        return false;
                    }
                }
            }
            return true;
        }

        // Only beans marked as shown are counted
        @Override
        public int getListCount() {
            int count = 0;
            if (mList != null) {
                for (Bean item : mList) {
                    if (item.show){
                        count ++;
                    }
                }
            }
            return count;
        }

        // Position is an index among the shown beans only
        @Override
        public Bean getListItem(int position) {
            // Example: with all (shown), road (hidden) and lot (shown), position 1 skips road and
            // returns lot. A position beyond the shown beans falls back to the base adapter's
            // lookup by raw position.
            if (mList != null){
                int count = 0;
                for (Bean item : mList) {
                    if (item.show){
                        if (count == position){
                            return item;
                        } else {
                            count ++;
                        }
                    }
                }
            }
            return super.getListItem(position);
        }
    }

    /**
     * Filter entry. type is the value reported to the listener (0 for all), show decides whether
     * the entry is listed and counted, and open decides whether a tap is reported or answered with
     * the not-opened prompt.
     */
    public class Bean {
        public int type;
        public String name;
        public boolean show;
        public boolean open;

        /**
         * The two-argument form makes an entry shown and open.
         */
        public Bean(int type, String name) {
            this(type, name, true, true);
        }

        public Bean(int type, String name, boolean show, boolean open) {
            this.type = type;
            this.name = name;
            this.show = show;
            this.open = open;
        }
    }

    /**
     * Receives the popup helper and the chosen type when an open entry is tapped.
     */
    public interface onSelectedChangedListener {
        void onSelectedChanged(PopupWindowHelper helper, int originType);
    }

}
