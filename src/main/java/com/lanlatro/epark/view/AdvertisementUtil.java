/*
 * Shows a full-screen popup with an image over an activity and dims the activity window to 60%
 * while it is open. Tapping the image or pressing back closes it through closePopupWindow. Any
 * dismissal runs the dismiss listener, which drops the popup reference and restores full opacity.
 * createPop needs the title view to be attached to its window, since the popup is placed through
 * that view.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlatro.epark.ParkApplication;
import com.lanlatro.epark.R;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.http.mode.ResMainInfo;
import com.lanlatro.epark.main.ui.fragment.ParkingFragment;
import com.lanlatro.epark.util.AppFunctionUtil;

/**
 * 
 *@Description 创建活动广告
 */
public class AdvertisementUtil {
	/** 当前上下中 */
	private Activity context;
	/** 广告弹窗 */
	private PopupWindow activityPopWin;

	/** Popwindow 位置 */
	private TextView title;
	private ResMainInfo resMainActivity;
	private ParkingFragment parkFragment;

	public AdvertisementUtil(Activity context, TextView mTitle,
			ResMainInfo resMainActivity, ParkingFragment parkFragment) {
		this.context = context;
		this.resMainActivity = resMainActivity;
		this.parkFragment = parkFragment;
		this.title = mTitle;
	}

	/** 创建广告pop */
	public void createPop() {

		// 设置屏幕透明度
		WindowManager.LayoutParams lp =  this.context.getWindow().getAttributes();
		// Dims the whole activity window while the popup is shown; the dismiss listener restores it
		// to 1.
		lp.alpha = 0.6f;
		this.context.getWindow().setAttributes(lp);

		// Inflated without a parent because the popup gives the content its own full-screen size.
		View convertView = View.inflate(context, R.layout.pop_main_activity,
				null);
		// The content view takes focus so that its key listener below receives the back key.
		convertView.setFocusable(true);
		convertView.setFocusableInTouchMode(true);
		activityPopWin = new PopupWindow(convertView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		activityPopWin.setFocusable(true);
		activityPopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				// Nulling here makes later closePopupWindow calls do nothing, and the popup is
				// restored to full opacity even when it is dismissed some other way.
				activityPopWin = null;
				WindowManager.LayoutParams lp = context.getWindow().getAttributes();
				lp.alpha = 1f;
				context.getWindow().setAttributes(lp);
			}
		});

		ImageView img = (ImageView) convertView
				.findViewById(R.id.main_activity_img);
		
		
		
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				SettingPreferences.getInstance().getFirstNewsCreateTime();
				closePopupWindow();
			}
		});

		convertView.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down of back is consumed; other keys pass on to default handling.
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					closePopupWindow();
					return true;
				} else {
					return false;
				}
			}
		});
		AppFunctionUtil.initImageLoader(ParkApplication.getInstance());
		// The title view serves only to find the window; with CENTER gravity and zero offsets the
		// popup sits in the middle of the screen.
		activityPopWin.showAtLocation(title, Gravity.CENTER, 0, 0);
	}

	/** 关闭 */
	private void closePopupWindow() {
		// Guards against a second close, since the field is nulled after the first dismiss.
		if (activityPopWin != null && activityPopWin.isShowing()) {
			activityPopWin.dismiss();
			activityPopWin = null;
			WindowManager.LayoutParams lp =context.getWindow().getAttributes();
			lp.alpha = 1f;
			this.context.getWindow().setAttributes(lp);
		}
	}

}
