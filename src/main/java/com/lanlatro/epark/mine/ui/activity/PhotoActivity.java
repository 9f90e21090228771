/*
 * Shows the user's head picture on its own screen. initView asks the image loader for
 * MajorEx.getHeadPic() with the stored head-image time appended as a nowtime parameter. The
 * progress bar is shown while loading. On success the bitmap goes through
 * CameraBitmapUtils.getBigPic before display, and on failure the default portrait drawable is
 * shown instead. Tapping the photo area closes the activity.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.camera.CameraBitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Feature:照片查看
 */
public class PhotoActivity extends BasisActivity implements View.OnClickListener
{

    ImageView mIvPhotShow;

    View mRlPhoto;

    ProgressBar   mPbPhoto;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_photo;
    }

    @Override
    public void initPresenter()
    {

    }

    @Override
    protected void initData()
    {

    }

    @Override
    public void initView()
    {
        AppUiUtil.initTitleLayout("头像", this, true, null);
        mRlPhoto.setOnClickListener(this);

        String headImgTime=SettingPreferences.getInstance().getHeadImgTime();
        // Each stored time value gives a different URL, so a loader that caches by URI will not
        // reuse an image cached under an older value.
        String imgUrl=MajorEx.getHeadPic()+"&nowtime="+headImgTime;
        // loadImage is given no target view, so the callbacks set the ImageView and progress bar
        // themselves and null-check each before use.
        ImageLoader.getInstance().loadImage(imgUrl, new ImageLoadingListener()
        {
            @Override
            public void onLoadingStarted(String imageUri, View view)
            {
                if(mPbPhoto!=null){
                    mPbPhoto.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason)
            {
                if(mPbPhoto!=null){
                    mPbPhoto.setVisibility(View.GONE);
                }
                if(mIvPhotShow!=null){
                    mIvPhotShow.setImageResource(R.drawable.login_ic_head_portrait);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
            {
                if(mPbPhoto!=null){
                    mPbPhoto.setVisibility(View.GONE);
                }
                if(mIvPhotShow!=null){
                    // If getBigPic returns null, the view keeps whatever it showed before and no
                    // fallback image is set.
                    BitmapDrawable bDrawable = CameraBitmapUtils.getBigPic(loadedImage,PhotoActivity.this);
                    if(bDrawable!=null)
                        mIvPhotShow.setImageDrawable(bDrawable);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view)
            {

            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // Any click that reaches this listener closes the screen, whatever view sent it.
        finish();
    }
}
