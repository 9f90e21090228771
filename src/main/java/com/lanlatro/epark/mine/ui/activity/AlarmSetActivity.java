/*
 * Provides the alarm reminder settings screen. Three check boxes mirror the notifition_clock,
 * notifition_shack and notifition_bellshack booleans in ConfigInfo's preferences, and each change
 * is written back with commit. A separate row opens AlarmTimeSelectActivity to pick the reminder
 * time. initData builds the scale animations that the alarm switch's listener, attached in
 * initView, plays. The reminder text is read from ConfigInfo when the screen starts and again
 * whenever the picker returns.
 */
package com.lanlatro.epark.mine.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.db.ConfigInfo;
import com.lanlatro.epark.publics.base.BasisActivity;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.umeng.analytics.UMAnalyzer;

/**
 * 闹钟设置界面
 */
public class AlarmSetActivity extends BasisActivity implements View.OnClickListener {

	private TextView NotifitionRemindTimeText;
	private CheckBox BoolClock;
	private CheckBox BoolShack;
	private CheckBox cb_ClockSound;

	private LinearLayout mAlarmContent;

	/**
	 * Both animations scale only the height, over 150 ms, and fillAfter keeps the final scale once
	 * they end.
	 */
	private ScaleAnimation mScaleAnimationIn;
	private ScaleAnimation mScaleAnimationOut;

	NotificationManager m_NotificationManager;

	@Override
	public int getLayoutId() {
		return R.layout.activity_alarm_set;
	}

	@Override
	public void initPresenter() {
		m_NotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void initData() {
		initAnimationOut();
		initAnimationIn();
	}

	private void initAnimationIn() {

		// Height goes from 0 to full while the width stays at 1.0.
		mScaleAnimationIn = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, 0.5f, 0.5f);
		mScaleAnimationIn.setDuration(150);
		mScaleAnimationIn.setFillAfter(true);
	}

	private void initAnimationOut() {

		// Reverse of the in-animation: height goes from full to 0.
		mScaleAnimationOut = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, 0.5f, 0.5f);
		mScaleAnimationOut.setDuration(150);
		mScaleAnimationOut.setFillAfter(true);
	}

	@Override
	public void initView() {
		AppUiUtil.initTitleLayout("闹钟提醒",this,true, null);

		// onClick only has a case for RemindTime; the check boxes respond through their own change
		// listeners.
		findViewById(R.id.EnableClock).setOnClickListener(this);
		findViewById(R.id.RemindTime).setOnClickListener(this);
		findViewById(R.id.Vibration).setOnClickListener(this);

		mAlarmContent = (LinearLayout) findViewById(R.id.alarm_content);

		NotifitionRemindTimeText = (TextView) findViewById(R.id.ReodeTimeTextView);
		NotifitionRemindTimeText.setText(ConfigInfo.getRemindText(this));

		BoolClock = (CheckBox) findViewById(R.id.cb_ClockSwitch);
		BoolShack = (CheckBox) findViewById(R.id.cb_ShockSwitch);
		cb_ClockSound = (CheckBox) findViewById(R.id.cb_ClockSound);

		// The listeners are attached after these initial setChecked calls, so loading saved values
		// neither rewrites preferences nor logs events.
		BoolClock.setChecked(ConfigInfo.getBoolClock(this));
		// The detail section is visible only while the alarm switch is on.
		mAlarmContent.setVisibility(ConfigInfo.getBoolClock(this) ? View.VISIBLE : View.GONE);
		BoolShack.setChecked(ConfigInfo.getBoolShack(this));
		cb_ClockSound.setChecked(ConfigInfo.getBoolBellShack(this));

		BoolClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);

				// Each branch animates the detail section, stores the new value with commit, which
				// writes synchronously, and logs an on or off event.
				if (isChecked) {
					mAlarmContent.startAnimation(mScaleAnimationIn);
					mAlarmContent.setVisibility(View.VISIBLE);
					editor.putBoolean("notifition_clock", true);
					editor.commit();
					UMAnalyzer.onEvent(mContext, "Me_setalarm");

				} else {

					mAlarmContent.startAnimation(mScaleAnimationOut);
					mAlarmContent.setVisibility(View.GONE);
					editor.putBoolean("notifition_clock", false);
					editor.commit();
					UMAnalyzer.onEvent(mContext, "Me_alarmoff");
				}

			}

		});
		BoolShack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);

				//震动调用此方法
				final Vibrator mVibrator = (Vibrator) getApplication().getSystemService(getApplication().VIBRATOR_SERVICE);
				// The pattern waits 100 ms, vibrates 100, pauses 100, then vibrates 1000. Repeat
				// index 0 loops it without end, so the delayed cancel is what stops the sample.
				if (isChecked) {
					mVibrator.vibrate(new long[]{100, 100, 100, 1000}, 0);//开启震动功能
					editor.putBoolean("notifition_shack", true);
					//保存数据
					editor.commit();
					//延时2秒后，关掉震动功能
					new Handler(getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							mVibrator.cancel();
						}
					}, 2000);
					UMAnalyzer.onEvent(mContext, "Me_viberationon");
				} else {
					mVibrator.cancel();//关闭震动功能
					editor.putBoolean("notifition_shack", false);
					//保存数据
					editor.commit();
					UMAnalyzer.onEvent(mContext, "Me_viberationoff");
				}
			}

		});

		cb_ClockSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				SharedPreferences.Editor editor = ConfigInfo.getEditor(AlarmSetActivity.this);
				// Only stores the sound preference and logs an event; nothing plays here.
				if (isChecked) {
					editor.putBoolean("notifition_bellshack", true);
					editor.commit();
					UMAnalyzer.onEvent(mContext, "Me_soundon");
				}
				else {
					editor.putBoolean("notifition_bellshack", false);
					editor.commit();
					UMAnalyzer.onEvent(mContext, "Me_soundoff");
				}

			}
		});
	}


	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
			case R.id.RemindTime:
				Intent intent = new Intent(AlarmSetActivity.this, AlarmTimeSelectActivity.class);
				// onActivityResult ignores the request and result codes and just rereads the
				// stored text, because the picker saves its choice itself.
				startActivityForResult(intent, 1);
				UMAnalyzer.onEvent(mContext, "Me_timealert");
				break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		NotifitionRemindTimeText.setText(ConfigInfo.getRemindText(this));
	}


	//状态栏Notification
	private void showNotification() {
		Intent m_Intent = new Intent(this, SetActivity.class);
		m_Intent.addCategory("window");
		PendingIntent m_PendingIntent = PendingIntent.getActivity(this, 0, m_Intent, 0);

		// 通知管理
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// 定义Notification对象
		Notification notify = new Notification.Builder(AlarmSetActivity.this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setVibrate(new long[]{100, 250, 100, 500}) // 通知震动
				.setTicker("通知栏调试中...........").setContentTitle("通知").setContentText("MyIMSYS")
				// 设置内容
				.setContentIntent(m_PendingIntent).getNotification();
		notify.flags |= Notification.FLAG_AUTO_CANCEL;

		notify.defaults |= Notification.DEFAULT_SOUND;
		// 发出状态栏通知
		nm.notify(0, notify);

	}

	// 取消所有的Notification信息
	private void cancelNotification() {
		if (m_NotificationManager != null) {
			m_NotificationManager.cancelAll();
		}
	}

}
