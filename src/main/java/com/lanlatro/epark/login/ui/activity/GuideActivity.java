/*
 * Runs the first-launch guide: a ViewPager shows the page views supplied by a
 * GuideAniationManager, and a row of dots plus one moving "selected" dot track the scroll
 * position. initView builds the pages, creates one dot per page, wires the adapter and page
 * listener, and may start the permission flow through GuideActivityPermissionsDispatcher. Dot
 * spacing can only be measured after layout, so onWindowFocusChanged captures it once and starts
 * the first animation. The permission callbacks only log, and the result handed back to the caller
 * is set to cancelled at start-up.
 */
package com.lanlatro.epark.login.ui.activity;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;
import com.lanlatro.epark.login.guide.GuideAniationManager;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.DataFormatUtil;
import com.lanlatro.epark.util.TagUtil;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

public class GuideActivity extends BasisActivity implements ViewPager.OnPageChangeListener {

    public static final int REQUEST_CODE_FIRST = 0x01;
    private List<View> mViews;
    private ViewPager mPager;
    private int mSpace;
    private LinearLayout mPointContainer;
    private View mSelectedPoint;
    private boolean isFirstIn=true;
    private View btnView;
    private GuideAniationManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Any caller that started this screen for a result gets RESULT_CANCELED unless something
        // later sets another result.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void initView() {
        // The manager owns the page views, so mViews must be filled before initPoint and the
        // adapter use it.
        manager = new GuideAniationManager(this);
        mViews = manager.getViews();
        findViewById();
        initPoint();
        mPager.setAdapter(new ViewPagerAdapter());
        // Keeps up to three pages on each side of the current one attached, so the guide's few
        // page views stay alive instead of being removed and re-added by the adapter.
        mPager.setOffscreenPageLimit(3);
        mPager.setOnPageChangeListener(this);
        // Permissions are requested only when the build flavor is none of these
        if (!"huangdao".equals("zhenjiang") && !"jingdezhen".equals("zhenjiang") && !"zhenjiang".equals("zhenjiang")
                && !"jingzhou".equals("zhenjiang") && !"zichuan".equals("zhenjiang")) {
            GuideActivityPermissionsDispatcher.getPermissionWithCheck(this);
        }

    }

    @Override
    protected void setStatusBar() {

    }

    private void findViewById() {
        mPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mPointContainer = (LinearLayout) findViewById(R.id.splash_point_container);
        mSelectedPoint = findViewById(R.id.splash_point_selected);
    }

    /**
     * Adds one 10dp grey dot per page, with a 5dp left gap on every dot after the first, so
     * neighbouring dots sit 15dp apart between their left edges.
     */
    private void initPoint() {
        for (int i = 0; i < mViews.size(); i++) {
            View point = new View(this);
            point.setBackgroundResource(R.drawable.shape_circle_alpha_black);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DataFormatUtil.setDip2px(this, 10), DataFormatUtil.setDip2px(this, 10));
            if (i != 0) {
                params.leftMargin = DataFormatUtil.setDip2px(this, 5);
            }
            mPointContainer.addView(point, params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, because child positions are zero until layout has
        // happened.
        if (mViews != null && isFirstIn) {
            isFirstIn = false;
            // Distance in pixels between two neighbouring dots' left edges; this needs at least
            // two pages, or getChildAt(1) returns null.
            mSpace = mPointContainer.getChildAt(1).getLeft() - mPointContainer.getChildAt(0).getLeft();
            manager.startFirstAnimation();
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSelectedPoint.getLayoutParams();
        // Slides the selected dot between dots as the page moves: with mSpace 30, position 1 and
        // offset 0.5, the margin is 30 + 15 + 0.5 = 45.5, which is cut to 45; the 0.5 rounds to
        // the nearest pixel.
        params.leftMargin = (int) (mSpace * position + mSpace * positionOffset + 0.5f);
        mSelectedPoint.setLayoutParams(params);
        // Triggers the shake animation while the last page is showing; this runs on every scroll
        // callback at that position.
        if (position == mViews.size() - 1) {
            manager.setShakeAnimation();
        }
    }

    @Override
    public void onPageSelected(int position) {
        manager.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class ViewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mViews.get(position));
            // The same View instance is reused each time a page is rebuilt, so it must have been
            // removed by destroyItem before it is added again.
            return mViews.get(position);
        }

        @Override
        public void finishUpdate(View container) {

        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {

        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {

        }
    }


    boolean isHaveRation;

    void  getPermission(){
        TagUtil.showLogDebug("permi---getPermission");
    }

    void showRationaleForCallPhone(PermissionRequest request) {
        TagUtil.showLogDebug("permi---showRationaleForCallPhone");
        // Continues straight to the system permission dialog without showing any rationale to the
        // user.
        request.proceed();
    }

    void showDeniedForCallPhone() {
        TagUtil.showLogDebug("permishow--showDeniedForCallPhone");

    }

    void showNeverAskForPhoneCall() {
        TagUtil.showLogDebug("permi---showNeverAskForPhoneCall");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which decides between the granted, denied and
        // never-ask callbacks.
        GuideActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
