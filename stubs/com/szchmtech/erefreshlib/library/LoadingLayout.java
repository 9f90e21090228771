// Stand-in for the erefreshlib pull-to-refresh library's loading layout, written for this project:
// the header (or footer) row of a PullToRefreshBase: an image, a spinner and a text.
package com.szchmtech.erefreshlib.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Lays out an image, a hidden spinner and a text in a centred row. pullToRefresh, releaseToRefresh
 * and refreshing switch between the image and the spinner and set the matching stored label, while
 * showResult hides both and shows the given text. The label setters only store text, so a change
 * appears at the next state call.
 */
class LoadingLayout extends LinearLayout implements ILoadingLayout {

    private final ImageView mImage;
    private final ProgressBar mProgress;
    private final TextView mLabel;
    private CharSequence mPullLabel;
    private CharSequence mRefreshingLabel;
    private CharSequence mReleaseLabel;

    LoadingLayout(Context context, CharSequence pullLabel, CharSequence releaseLabel, CharSequence refreshingLabel) {
        super(context);
        mPullLabel = pullLabel;
        mReleaseLabel = releaseLabel;
        mRefreshingLabel = refreshingLabel;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);

        mImage = new ImageView(context);
        addView(mImage, new LayoutParams(size, size));
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setVisibility(View.GONE);
        addView(mProgress, new LayoutParams(size, size));
        mLabel = new TextView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) (8 * density);
        addView(mLabel, lp);
        pullToRefresh();
    }

    void pullToRefresh() {
        mImage.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mLabel.setText(mPullLabel);
    }

    void releaseToRefresh() {
        mImage.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
        mLabel.setText(mReleaseLabel);
    }

    void refreshing() {
        mImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mLabel.setText(mRefreshingLabel);
    }

    void showResult(CharSequence text) {
        mImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
        mLabel.setText(text);
    }

    void setLoadingDrawable(Drawable drawable) {
        mImage.setImageDrawable(drawable);
    }

    void setTextColor(ColorStateList color) {
        mLabel.setTextColor(color);
    }

    void setProgressColor(int color) {
        Drawable drawable = mProgress.getIndeterminateDrawable();
        if (drawable != null) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        mPullLabel = pullLabel;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        mRefreshingLabel = refreshingLabel;
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        mReleaseLabel = releaseLabel;
    }
}
