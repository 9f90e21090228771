/*
 * Builds the home header ViewPager and keeps one HomeRoadSideView page per current parking order.
 * The constructor adds a placeholder page 0 in NO_PARK mode and posts HomeViewRunnable, which
 * inflates the pager layout, attaches the adapter and starts the count receiver of
 * AbstractManagerCount. Each count change reaches solveTimeCountChange, which compares page counts
 * from getDiffSize with the stored sizeControlInfo, adds or removes pages at the end, refreshes
 * the adapter and indicator, and puts page 0 in its no-time state when no orders remain.
 */
package com.lanlatro.epark.activity.manage.home;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.AbstractManagerCount;
import com.lanlatro.epark.http.mode.HomeControllSizeInfo;
import com.lanlatro.epark.http.mode.ResTimeInfo;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.TagUtil;
import com.rd.PageIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class HomeViewManager extends AbstractManagerCount implements ViewPager.OnPageChangeListener {

    private int DELAY_MILLIS = 5000;
    private ViewGroup viewRoot;
    private Activity context;
    /**
     * Page counts the pager currently reflects; resetControls2 compares new counts with them and
     * replaces them when the total changes.
     */
    private HomeControllSizeInfo sizeControlInfo;
    private List<AbstractHomeViewControl> listControls;
    private PagerAdapter adapter;
    private boolean hasEmptyView = true;
    private List<View> listViews;
    public static int positionPage = 0;
    private ViewPager viewPager;
    private PageIndicatorView indicatorView;
    private View rlCountHomePager;
    private View rlIndicator;

    public HomeViewManager(ViewGroup viewRoot, Activity context, HomeControllSizeInfo sizeControlInfo) {
        this.viewRoot = viewRoot;
        this.context = context;
        this.sizeControlInfo = sizeControlInfo;
        initControls();
        postRunnable();
    }

    private void initControls() {
        listControls = new ArrayList<>();
        listViews = new ArrayList<>();
        addRoadParkView(0, HomeRoadSideView.CONSTANT_PARK_STYLE_NO_PARK);
    }

    private void postRunnable() {
        // Setup runs on viewRoot's queue after the constructor returns. The count receiver is
        // registered last, after the adapter and indicator that resetControls uses exist.
        viewRoot.post(new HomeViewRunnable());
    }

    private class HomeViewRunnable implements Runnable {

        @Override
        public void run() {
            initView();
            initData();
            initHandler(HomeViewManager.this.context);
            regCountReceiver(context);
        }
    }

    private void initView() {
        addViewLayout();
        initViewPager();
    }

    private void addViewLayout() {
        // Existing children of viewRoot are cleared so only the pager layout remains.
        viewRoot.removeAllViews();
        View homeView = getViewLayout();
        rlCountHomePager = homeView.findViewById(R.id.rl_count_home_pager);
        addShapeBackground();
        viewPager = (ViewPager) homeView.findViewById(R.id.center_view_pager);
        viewRoot.addView(homeView);
        rlIndicator = homeView.findViewById(R.id.rl_indicator);
        indicatorView = (PageIndicatorView) homeView.findViewById(R.id.view_indicator);
    }

    private void addShapeBackground() {
        if (!"renqiu".equals("zhenjiang"))
            return;
        int topColor = context.getResources().getColor(R.color.theme_01);
        int startColor = AppUiUtil.evaluate(1, topColor);
        int endColor = AppUiUtil.evaluate(0.7f, topColor);
        int[] colors = {startColor, endColor};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        rlCountHomePager.setBackgroundDrawable(gd);
    }

    public View getViewLayout() {

        return context.getLayoutInflater().inflate(R.layout.view_count_home_title_pager, null);
    }

    private void initViewPager() {
        // The adapter is given listViews; pages are added or removed through that list and then
        // announced with notifyDataSetChanged.
        adapter = new HomeHeaderAdapter(listViews);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initData() {
    }

    @Override
    protected void solveTimeCountChange(Object obj) {
        // obj must be a List of ResTimeInfo; the cast is unchecked.
        final List<ResTimeInfo> timeInfosCurr = (List<ResTimeInfo>) obj;
        resetControls(timeInfosCurr);
    }

    public synchronized void resetControls(final List<ResTimeInfo> timeInfosCurr) {
        TagUtil.showLogDebug("HomeViewManager：resetControls");
        HomeControllSizeInfo sizeInfoCur = getDiffSize(timeInfosCurr);
        boolean isNumChanged = resetControls2(sizeInfoCur, timeInfosCurr);
        if (isNumChanged) {
            TagUtil.showLogDebug("HomeViewManager：viewpager 刷新");
            adapter.notifyDataSetChanged();
        }
        final int size = timeInfosCurr.size();
        // The indicator shows only for more than one order; INVISIBLE keeps its space in the
        // layout.
        rlIndicator.setVisibility(size > 1 ? View.VISIBLE : View.INVISIBLE);
        indicatorView.setCount(sizeInfoCur.getTotalSize());
        // Queued on the pager, so page 0 switches to its no-time state after the current update
        // has been processed.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (timeInfosCurr.size() <= 0) {
                    closeRoadCountText();
                }

            }
        });

    }


    private synchronized boolean resetControls2(HomeControllSizeInfo sizeInfoCur, List<ResTimeInfo> timeInfosCurr) {

        // Example: stored 1 roadside + 0 lot = 1 and new 2 + 1 = 3 give valuediff 2, so pages are
        // added at indexes 1 and 2, each typed by the parktype of the order at that same index. An
        // empty list counts as one roadside page so page 0 stays; a stored total of 3 then gives
        // -2, and two pages are removed.
        int size = sizeInfoCur.sizeRoadSide + sizeInfoCur.sizeParkLot;
        int sizeCurr = sizeControlInfo.sizeRoadSide + sizeControlInfo.sizeParkLot;
        // An unchanged total returns false without storing the new split, so a shift between
        // roadside and lot alone does not rebuild pages.
        if (size == sizeCurr) return false;
        if (size == 0) {
            sizeInfoCur.sizeRoadSide = 1;
            size = sizeInfoCur.sizeRoadSide + sizeInfoCur.sizeParkLot;
            hasEmptyView = true;
        }
        if (size == sizeCurr) {
            sizeControlInfo = sizeInfoCur;
            return false;
        }
        sizeControlInfo = sizeInfoCur;
        int valuediff = size - sizeCurr;
        if (valuediff > 0) {
            for (int i = 0; i < valuediff; i++) {
                int currentSize = listControls.size();
                boolean isRoad = "1".equals(timeInfosCurr.get(currentSize).parktype);
                addRoadParkView(listControls.size(), isRoad ? HomeRoadSideView.CONSTANT_PARK_STYLE_ROAD_PARK : HomeRoadSideView.CONSTANT_PARK_STYLE_LOT_PARK);
            }
        } else if (valuediff < 0) {
            int sizeAbs = Math.abs(valuediff);
            for (int i = 0; i < sizeAbs; i++) {
                removeRoadParkView();
            }
        }
        if (valuediff != 0) return true;


        return true;
    }

    private synchronized void addRoadParkView(int index, int viewType) {
        // The view is inflated before it enters listViews, keeping listControls and listViews
        // index-aligned; reqPostRun then registers the page's receiver under its index.
        AbstractHomeViewControl homeViewControl = new HomeRoadSideView(context, index, viewType);
        listControls.add(homeViewControl);
        listViews.add(homeViewControl.getView());
        homeViewControl.reqPostRun(index);
    }


    private synchronized void removeRoadParkView() {
        int fi = listControls.size() - 1;
        // Page 0 is never removed, so the pager always keeps its first page; the control is
        // destroyed before its view leaves the list.
        if (fi > 0) {
            AbstractHomeViewControl remove = listControls.remove(fi);
            remove.onDestroy();
            listViews.remove(fi);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stops the shared count receiver, then releases each page's receiver, presenter and RxBus
     * registration.
     */
    public void onDestroy() {
        unregCountReceiver(context);
        for (AbstractHomeViewControl con : listControls) {
            con.onDestroy();
        }
    }

    public void onHiddenChanged(boolean hidden) {

    }

    public void closeRoadCountText() {
        // Only the first page is switched; if it is in NO_PARK mode, its no-park parent stays
        // visible.
        if (listControls.size() > 0) {
            listControls.get(0).closeCountText(true);
        }
    }
}
