/*
 * Shows one parking picture full screen in a zoomable view. It reads the picture name and domain
 * from the intent, builds the image URL with MajorEx.getParkPic, and loads it asynchronously with
 * ImageLoader. Tapping either the picture or the back icon finishes the activity.
 */
package com.lanlatro.epark.near.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.view.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ParkShowBenthActivity extends BasisActivity {

    /**
     * Callers must put the picture name under this key and its domain under BENTH_IMG_DOMAIN_NAME.
     */
    public static final String BENTH_IMG = "benthimg";
    public static final String BENTH_IMG_DOMAIN_NAME = "BENTH_IMG_DOMAIN_NAME";

    @Override
    public int getLayoutId() {
        return R.layout.activity_showbenth;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        String benthpic = intent.getStringExtra(BENTH_IMG);
        String img_domain_name = intent.getStringExtra(BENTH_IMG_DOMAIN_NAME);
        ZoomImageView iv_benth_pic = (ZoomImageView) findViewById(R.id.iv_benth_pic);
        ImageView iv_back_left = (ImageView) findViewById(R.id.iv_back_left);
        // Without a picture name nothing is loaded and the view keeps its layout default. The
        // domain name is passed as read, even when it is null.
        if (benthpic != null) {
            // The size arguments are the full screen height and the width scaled by 361/640. For
            // example, a 1080-pixel-wide screen gives 1080 * 361 / 640 = 609 in integer division.
            String url = MajorEx.getParkPic(img_domain_name, benthpic, String.valueOf(mScreenHeight), String.valueOf(mScreenWidth * 361 / 640));
            // The same placeholder drawable is used while loading, for an empty URL and on
            // failure. The result is cached in memory and on disk as ARGB_8888.
            DisplayImageOptions option = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.EXACTLY)
                    .showImageOnLoading(R.drawable.home_parking_lot_details_image).showImageForEmptyUri(R.drawable.home_parking_lot_details_image)
                    .showImageOnFail(R.drawable.home_parking_lot_details_image).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
            ImageLoader.getInstance().displayImage(url, iv_benth_pic, option);
        }
        iv_benth_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_back_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
