/*
 * Shows a set of guide images one at a time in a transparent, fading popup that does not take
 * focus. Each tap on the image moves to the next image, and a tap on the last one closes the
 * popup. show picks the current page and builds the popup helper only once, onClick moves the page
 * index they share, and dismiss closes the popup only while it is showing.
 */
package com.lanlatro.epark.trinity.window;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.publics.helper.PopupWindowHelper;

public class GuideWindow implements View.OnClickListener {

    private Activity mActivity;
    private PopupWindowHelper mHelper;
    private View mView;
    private ImageView mImageView;

    private int[] mDrawableRes;
    private int mPosition;

    public GuideWindow(Activity activity) {
        mActivity = activity;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.trinity_window_guide, null);
        mImageView = (ImageView) mView.findViewById(R.id.window_guide_image);
        mImageView.setOnClickListener(this);
    }

    /**
     * 显示
     */
    public void show(View parent, int... drawableRes) {
        // The new pages are stored before the empty check, so even an empty call replaces the
        // earlier pages.
        mDrawableRes = drawableRes;
        if (drawableRes == null || drawableRes.length <= 0) {
            return;
        }
        // The page index is kept between calls, so a later show resumes at the page already
        // reached rather than the first, as long as the new pages still include it.
        if (mPosition >= mDrawableRes.length) {
            // With index 3 and only two new pages, the guide starts again at page 0.
            mPosition = 0;
        }
        mImageView.setBackgroundResource(mDrawableRes[mPosition]);
        if (mHelper == null) {
            mHelper = new PopupWindowHelper(mActivity);
            mHelper.setFocusableTouch(false, false);
            ColorDrawable drawable = new ColorDrawable(Color.TRANSPARENT);
            mHelper.setBackgroundDrawable(drawable);
            mHelper.setAnimationStyle(R.style.AnimFade);
        }
        // If the popup is already showing, only the image changes and the popup is not opened
        // again.
        if (mHelper.isShowing()) {
            return;
        }
        mHelper.showPopupWindow(mView, parent, 1f);
    }

    /**
     * 关闭
     *
     * @return true:关闭成功,false:无效操作
     */
    public boolean dismiss() {
        if (mHelper != null && mHelper.isShowing()) {
            mHelper.dismissPopupWindow();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // With three pages, index 1 moves to 2, since 3 > 2. At index 2, 3 > 3 is false, so the
        // popup closes. The index stays at 2, so a later show with the same pages opens on the
        // last page.
        if (mDrawableRes.length > mPosition + 1) {
            mPosition += 1;
            mImageView.setBackgroundResource(mDrawableRes[mPosition]);
        } else {
            dismiss();
        }
    }
}
