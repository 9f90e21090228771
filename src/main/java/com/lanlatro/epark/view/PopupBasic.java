/*
 * Wraps a PopupWindow that is shown over the activity window's root view and can dim that window
 * while it is open. The constructor takes the window and the content view, setClickOutsideClose
 * configures touch, focus, background and the dismiss listener, and one of the show overloads
 * displays it. The gravity-based overloads lower the window's alpha through backgroundAlpha, and
 * the inner dismiss listener sets it back to 1 when the popup closes.
 */
package com.lanlatro.epark.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lanlatro.epark.R;

/**
 * <summary>
 * popupWindow
 * </summary>
 */
public class PopupBasic {
	private PopupWindow mPopupWindow = null;
	private Window mWnd;
	private View mAnchor;
	/**
	 * left to right Contents
	 */
	public static final int CtLeftToRight = 11001;
	/**
	 * top to bottom Contents
	 */
	public static final int CtTopToBottom = 11002;
	
	public static final int SELECT_PHOTOS = 11003;

	public static final int SELECT_CAMERA = 11004;
	
	/**
	 * 
	 * @param aWnd Activity's window
	 * @param aPopupView Inflated view
	 * @param aPopupWidth width
	 * @param aPopupHeight height
	 */
	public PopupBasic(Window aWnd, View aPopupView, int aPopupWidth, int aPopupHeight) {
		mWnd = aWnd;
		// Root view of the activity window. Every show overload passes it to showAtLocation, which
		// uses it only to get the window token.
		mAnchor = aWnd.getDecorView().getRootView();
		mPopupWindow = new PopupWindow(aPopupView, aPopupWidth, aPopupHeight);
	}
	
	/**
	 * @param aIsClose if true,when click on out side,will hide.Otherwise not.
	 */
	public void setClickOutsideClose(boolean aIsClose) {
		mPopupWindow.setOutsideTouchable(aIsClose);
		mPopupWindow.setFocusable(aIsClose);     
		mPopupWindow.setTouchable(aIsClose);
	    // With aIsClose true the background is a translucent black drawable. With false the
	    // background is cleared.
	    mPopupWindow.setBackgroundDrawable(aIsClose ? new ColorDrawable(0x4f000000) : null);
	    // Attached whatever aIsClose is. It resets the window alpha that the dimming show
	    // overloads lower.
	    mPopupWindow.setOnDismissListener(new poponDismissListener());
	} 
	
	public void setAnimation(int aStyleID) {
		mPopupWindow.setAnimationStyle(aStyleID);	
	}
	
	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}
	
	/**
	 * 
	 * @param aPosView Anchor view
	 * @param aXOffset X
	 * @param aYOffset Y
	 */
	public void show(View aPosView, int aXOffset , int aYOffset) {
		// Does nothing while already showing. Otherwise it places the popup at aPosView's absolute
		// screen position plus the offsets, without dimming. For example, a view at (100, 400)
		// with offsets (0, 50) puts the popup's top-left at (100, 450).
		if (!mPopupWindow.isShowing()) {
			int[] location = new int[2] ;
			aPosView.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标 
			mPopupWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, location[0] + aXOffset, location[1] + aYOffset);
		}	
	}

	/**
	 * aPosView is not used for placement. The popup goes on the root view with the given gravity
	 * and offsets, the window is dimmed to half opacity, and the fixed PopupAnimation style
	 * replaces any style set through setAnimation.
	 */
	public void show(View aPosView, int aGravity, int aXOffset , int aYOffset) {
		if (!mPopupWindow.isShowing()) {
			backgroundAlpha(0.5f);
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.showAtLocation(mAnchor, aGravity, aXOffset, aYOffset);
		}
	}

	/**
	 * Same as the previous overload, but the caller picks the window alpha, from 0 (transparent)
	 * to 1 (opaque).
	 */
	public void show(View aPosView, int aGravity, int aXOffset , int aYOffset,float alpha) {
		if (!mPopupWindow.isShowing()) {
			backgroundAlpha(alpha);
			mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
			mPopupWindow.showAtLocation(mAnchor, aGravity, aXOffset, aYOffset);
		}
	}

	/**
	 * popupWindow背景半透明
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha) {
		// Changes the opacity of the activity window, not of the popup. Writing the attributes
		// back through setAttributes is what applies the change.
		WindowManager.LayoutParams lp = mWnd.getAttributes();
		lp.alpha = bgAlpha;
		mWnd.setAttributes(lp);
	}

	public void hide() {
		if (mPopupWindow.isShowing())
		{
			mPopupWindow.dismiss();
		}
	}
	
	public PopupWindow getPopupWindow() {
		return mPopupWindow;
	}
	
	class poponDismissListener implements PopupWindow.OnDismissListener {

		@Override
		public void onDismiss() {
			backgroundAlpha(1f);
		}
	}
}
