/*
 * Shows one car-services entry received as "data": its title, leaflet image and a button label
 * taken from the entry. initData reads the entry and finishes the screen when it is missing.
 * initView returns early in that case. Tapping the button opens the entry's URL in
 * ShareWebActivity when a URL is set.
 */
package com.lanlatro.epark.trinity.home.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.mine.ui.activity.ShareWebActivity;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * @描述 车生活
 */

public class CarServicesLeafletActivity extends BasisActivity {

    View mProgress;
    ImageView mImageView;
    TextView mButton;

    private ResCarServicesInfo mInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_services_leaflet;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initData() {
        // Filled by CarServicesActivity.toLeaflet under the same key.
        this.mInfo = (ResCarServicesInfo) getIntent().getSerializableExtra("data");
        if (this.mInfo == null) {
            showMsg("数据异常");
            // finish does not stop the current call, so the other methods still check mInfo for
            // null.
            finish();
        }
    }

    @Override
    public void initView() {
        if (this.mInfo == null) {
            return;
        }
        String title = this.mInfo.getShowtitle();
        // Falls back to "车生活" only when showtitle is null; an empty title is kept as it is.
        AppUiUtil.initTitleLayout(title != null ? title : "车生活", this, null);
        // The progress view is hidden straight away and is not shown again during the image load.
        this.mProgress.setVisibility(View.GONE);
        String picUrl = null;
        String leafletpath = this.mInfo.getLeafletpath();
        String leafletname = this.mInfo.getLeafletname();
        // When either part is null or empty, picUrl stays null and is passed to Glider as null.
        if (!TextUtils.isEmpty(leafletpath) && !TextUtils.isEmpty(leafletname)) {
            picUrl = MajorEx.getCarServicesPic(leafletpath, leafletname);
        }
        String leafletBtn = this.mInfo.getButtonname();
        // The default label "点击进入" is used when the button name is null or empty.
        leafletBtn = !TextUtils.isEmpty(leafletBtn) ? leafletBtn : "点击进入";
        this.mButton.setText(leafletBtn);
        Glider.with(this.mImageView, picUrl).into();
    }

    public void onViewClick(View view){
        switch (view.getId()){
            // Only the leaflet button is handled; any other id does nothing.
            case R.id.car_services_leaflet_btn:
                toWeb(this.mInfo);
                break;
        }
    }

    /**
     * 跳转相关H5页面
     * */
    private void toWeb(ResCarServicesInfo info){
        if (info != null) {
            String url = info.getUrl();
            // Nothing happens when url is null or empty; showtitle is passed as two of the
            // arguments.
            if (!TextUtils.isEmpty(url)){
                ShareWebActivity.to(this, url, info.getShowtitle(), null,
                        info.getShowtitle(), info.getDescription(), true, false, info);
            }
        }
    }
}
