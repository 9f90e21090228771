package com.lanlatro.epark.publics.helper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * One PopupWindow of an activity: shows a view at the bottom of the window or under an anchor and
 * dims the activity's window while it is up.
 */
public class PopupWindowHelper {

    private Activity mActivity;
    private PopupWindow mPopupWindow;

    public PopupWindowHelper(Activity activity) {
        mActivity = activity;
        // A single PopupWindow is reused for every show, so each helper shows one popup at a time.
        mPopupWindow = new PopupWindow(activity);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every dismiss, outside touch and back included, so the dim is always lifted.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * @param focusable the popup takes focus (and with it the keys)
     * @param outsideTouchable a touch outside the popup dismisses it
     */
    public void setFocusableTouch(boolean focusable, boolean outsideTouchable) {
        // A popup already showing keeps its old settings until it is shown again.
        mPopupWindow.setFocusable(focusable);
        mPopupWindow.setOutsideTouchable(outsideTouchable);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnimationStyle(int animationStyle) {
        mPopupWindow.setAnimationStyle(animationStyle);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * Shows the view across the bottom of the parent's window, the window dimmed to alpha.
     */
    public void showPopupWindow(View view, View parent, float alpha) {
        // A show while already up is ignored; the view, size and dim stay as they are.
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Dims before showing. An alpha of 1f means no dim; 0.5f dims by half.
        backgroundAlpha(alpha);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows the view under the anchor, filling the rest of the window below it.
     */
    public void showAsDropDown(View view, View anchor, float alpha) {
        if (mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height fills the window from the anchor down.
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundAlpha(alpha);
        mPopupWindow.showAsDropDown(anchor);
    }

    public void dismissPopupWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Sets the alpha of the whole activity window, so its content fades while the popup, a
     * separate window, stays opaque.
     */
    private void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = alpha;
        mActivity.getWindow().setAttributes(lp);
    }
}
