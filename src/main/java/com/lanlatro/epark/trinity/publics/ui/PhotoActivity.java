/*
 * Shows one picture from a URL full screen. The static to methods put the title, the url and an
 * optional error image into the intent. initView uses fields that initData fills, so initData has
 * to run first. With no URL, initView hides the progress bar and shows the error image or a
 * message. Otherwise it loads the picture and hides the progress bar when loading ends, whether it
 * succeeds or fails.
 */
package com.lanlatro.epark.trinity.publics.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.trinity.image.ImageGlider;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * Feature:照片查看(如违章的取证照片); 点击照片关闭
 */
public class PhotoActivity extends BasisActivity implements View.OnClickListener {

    ImageView mIvPhoto;
    ProgressBar mPbPhoto;

    private String mTitle;
    private String mUrl;
    private int mErrorRes;

    public static void to(Activity context, String title, String url) {
        to(context, title, url, 0);
    }

    /**
     * errorRes: 加载失败时显示的图片, 0 不显示
     */
    public static void to(Activity context, String title, String url, int errorRes) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("errorRes", errorRes);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData() {
        mTitle = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        mErrorRes = getIntent().getIntExtra("errorRes", 0);
    }

    @Override
    public void initView() {
        AppUiUtil.initTitleLayout(mTitle != null ? mTitle : "照片", this, true, null);
        mIvPhoto = (ImageView) findViewById(R.id.iv_photo_show);
        mPbPhoto = (ProgressBar) findViewById(R.id.pb_photo);
        findViewById(R.id.rl_photo).setOnClickListener(this);
        if (TextUtils.isEmpty(mUrl)) {
            mPbPhoto.setVisibility(View.GONE);
            // With no URL, the error image, if one was given, stands in for the picture; otherwise
            // only a message appears.
            if (mErrorRes != 0) mIvPhoto.setImageResource(mErrorRes);
            else showMsg("暂无照片");
            return;
        }
        ImageGlider<String> glider = Glider.with(mIvPhoto, mUrl);
        // Glide shows the error image by itself on failure, which is why onException shows a
        // message only when there is no error image.
        if (mErrorRes != 0) glider.error(mErrorRes);
        ((ImageGlider) glider
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mPbPhoto.setVisibility(View.GONE);
                        if (mErrorRes == 0) showMsg("照片加载失败");
                        // Returning false leaves Glide to finish as usual, showing the error image
                        // or setting the loaded picture on mIvPhoto.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mPbPhoto.setVisibility(View.GONE);
                        return false;
                    }
                })).into();
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
