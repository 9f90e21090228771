package com.lanlatro.epark.mine.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanlatro.epark.R;

/**
 * Binds the photo, its frame and the loading bar.
 */
public class PhotoActivity_ViewBinding implements Unbinder {
    private PhotoActivity target;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
        this.target = target;

        target.mIvPhotShow = Utils.findRequiredViewAsType(source, R.id.iv_photo_show, "field 'mIvPhotShow'", ImageView.class);
        target.mRlPhoto = Utils.findRequiredView(source, R.id.rl_photo, "field 'mRlPhoto'");
        target.mPbPhoto = Utils.findRequiredViewAsType(source, R.id.pb_photo, "field 'mPbPhoto'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhotShow = null;
        target.mRlPhoto = null;
        target.mPbPhoto = null;
    }
}
