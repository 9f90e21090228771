/*
 * Shows a car-services screen made of a banner and a vertical list, both filled from the presenter
 * after initReq asks for the show list. The presenter calls showBannerList and showServicesList.
 * Each one copies the incoming entries into an activity-owned list, which the banner or adapter
 * renders and the click handlers index. Banner clicks and list item clicks both go through
 * toLeaflet, which reports the click to the presenter and opens the leaflet screen with the chosen
 * entry. Views start hidden and become visible only once data arrives. An empty services response
 * or hasNoDataCallback shows the no-data view instead.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.home.adapter.CarServicesAdapter;
import com.lanlatro.epark.trinity.home.interfaces.CarServicesContract;
import com.lanlatro.epark.trinity.home.model.CarServicesModel;
import com.lanlatro.epark.trinity.home.presenter.CarServicesPresenter;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.view.ListNoDataView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 车生活
 */

public class CarServicesActivity extends BasisActivity<CarServicesPresenter>
        implements CarServicesContract.IViewSub, OnBannerListener, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Filled by CarServicesActivity_ViewBinding; null before binding and after unbind.
     */
    Banner mBanner;
    RecyclerView mRecyclerView;
    ListNoDataView mNoDataView;
    //适配器
    private CarServicesAdapter mAdapter;
    //服务列表与banner数据
    private List<ResCarServicesInfo> mServiceList = new ArrayList<>();
    private List<ResCarServicesInfo> mBannerList = new ArrayList<>();
    /**
     * Created on the first non-empty banner data and reused by later calls instead of being
     * rebuilt.
     */
    private ImageLoader mImageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CarServicesPresenter(this, this, new CarServicesModel());
    }

    @Override
    public void initReq() {
        super.initReq();
        // Results come back asynchronously through showBannerList and showServicesList.
        mPresenter.reqCarLifeShowList();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout("车生活", this, null);
        // Turns off nested scrolling for the list, so it does not pass nested scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        // All three start hidden; the show methods and hasNoDataCallback decide what becomes
        // visible.
        mBanner.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.GONE);
        setNoDataView(mNoDataView);
        // The adapter is given mServiceList, which showServicesList refills in place with clear
        // and addAll before notifyDataSetChanged.
        mAdapter = new CarServicesAdapter(this, mServiceList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void showBannerList(List<ResCarServicesInfo> bannerList) {
        // Cleared first, so an empty response leaves no old entries for OnBannerClick to index.
        mBannerList.clear();
        if (bannerList == null || bannerList.isEmpty()) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        if (this.mImageLoader == null) {
            this.mImageLoader = new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Every slot gets this background colour, including slots for which no URL can
                    // be built.
                    imageView.setBackgroundResource(R.color.background_05);
                    // The items handed to setImages are ResCarServicesInfo, so path is checked and
                    // cast; any other type only gets the background.
                    if (path instanceof ResCarServicesInfo) {
                        ResCarServicesInfo info = (ResCarServicesInfo) path;
                        String photopath = info.getPhotopath();
                        String photoname = info.getPhotoname();
                        String picUrl = null;
                        // A URL is built only when both parts are non-empty; otherwise Glider is
                        // still called with a null picUrl.
                        if (!TextUtils.isEmpty(photopath) && !TextUtils.isEmpty(photoname)) {
                            picUrl = MajorEx.getCarServicesPic(photopath, photoname);
                        }
                        ((ImageGlider) Glider.with(imageView, picUrl).centerCrop()).into();
                    }
                }

            };
        }
        // Copied into mBannerList, the same list OnBannerClick indexes with the banner's position.
        mBannerList.addAll(bannerList);
        mBanner.setVisibility(View.VISIBLE);
        // The banner rotates every 3000 ms, which is 3 seconds.
        mBanner.setImages(mBannerList)
                .setDelayTime(3000)
                .setImageLoader(mImageLoader)
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void showServicesList(List<ResCarServicesInfo> serviceList) {
        mServiceList.clear();
        // On null or empty input the list is hidden and the no-data view is shown in its place.
        if (serviceList == null || serviceList.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
            return;
        }
        mServiceList.addAll(serviceList);
        // Called after addAll, so the adapter redraws from the refilled list.
        mAdapter.notifyDataSetChanged();
        mNoDataView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnBannerClick(int position) {
        toLeaflet(mBannerList, position);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        toLeaflet(mServiceList, position);
    }

    /**
     * 跳转
     */
    private void toLeaflet(List<ResCarServicesInfo> list, int position) {
        // Out-of-range positions are ignored. For example, with 3 entries position 3 fails 3 > 3
        // and nothing opens.
        if (list.size() > position) {
            ResCarServicesInfo info = list.get(position);
            if (info != null) {
                // The click rate is reported by the entry's id before the leaflet screen starts.
                this.mPresenter.reqUpdateClickRate(info.getId());
                Intent intent = new Intent(this, CarServicesLeafletActivity.class);
                // CarServicesLeafletActivity reads this back with getSerializableExtra("data"), so
                // the key must match there.
                intent.putExtra("data", info);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void hasNoDataCallback() {
        // After the base handling, hides the list and shows the no-data view, the same result as
        // an empty services response.
        super.hasNoDataCallback();
        mRecyclerView.setVisibility(View.GONE);
        mNoDataView.setVisibility(View.VISIBLE);
    }
}
