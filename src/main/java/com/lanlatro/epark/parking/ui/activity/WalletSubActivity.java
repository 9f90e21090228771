/*
 * Extends the wallet screen with an advertising image: it swaps in the layout with the ad slot,
 * builds an ADPreSenter next to the wallet presenter, and requests ad data after the wallet's own
 * setup. The ADContractSubView callbacks drive the slot: showInsertScreen loads the image and
 * shows it only after it has loaded, and onAdvertiseError hides it.
 */
package com.lanlatro.epark.parking.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.main.interfaces.ADContractSub;
import com.lanlatro.epark.main.model.ADModel;
import com.lanlatro.epark.main.presenter.ADPreSenter;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;

/**
 * 钱包详情
 */
public class WalletSubActivity extends WalletActivity implements ADContractSub.ADContractSubView {

    ImageView adimage;

    private ADPreSenter adPreSenter;


    @Override
    public int getLayoutId() {
        return com.lanlatro.epark.R.layout.activity_wallet_withad;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initPresenter having created adPreSenter first; the wallet's recharge-id check
        // runs before the ad request.
        adPreSenter.getInsertScreenData("5");
    }

    @Override
    public void initPresenter() {
        super.initPresenter();
        adPreSenter = new ADPreSenter(this, this, new ADModel());
    }


    @Override
    public void showInsertScreen(ADInfo baiduEntity) {

        ((ImageGlider) Glider.with(adimage, baiduEntity.getImageUrl())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        onAdvertiseError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The slot is shown, the impression reported and the click handler
                        // attached only after the image has loaded; a click reports to the
                        // presenter only when toWeb returns true.
                        adimage.setVisibility(View.VISIBLE);
                        adPreSenter.onShowInsertScreenLisener(baiduEntity);
                       /* 广告点击事件 */
                        adimage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (baiduEntity != null)
                                    if (baiduEntity.toWeb(mContext))
                                        adPreSenter.onClickInsertScreenLisener(baiduEntity);
                            }
                        });
                        return false;
                    }
                })).into();

    }

    @Override
    public void onAdvertiseError() {
        adimage.setVisibility(View.GONE);
    }

}
