/*
 * Inflates the home-page count layout into this RelativeLayout and exposes three of its text views
 * for a clock readout. Each constructor calls initView, so the public fields are filled as soon as
 * construction ends. The time setter formats its text with AppFunctionUtil.spanTimeStr. The state
 * setter hands both the time view and the "共" view to AppUiUtil.showClockTime with the park flag.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

/**
 * Holder for a clock readout: the time, "共" and the tag, from the home page's count layout.
 */
public class CountClockOvalView extends RelativeLayout {

	public TextView timeTx;//显示时分秒
	public TextView getTx;//"共"
	public TextView timeTag;//标签title

	public CountClockOvalView(Context context) {
		super(context);
		initView();
	}

	public CountClockOvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CountClockOvalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children straight to this view, so the
		// findViewById calls below search them.
		inflater.inflate(R.layout.view_count_home_park_lot, this);

		timeTx =  (TextView) findViewById(R.id.park_clock_text_count);//显示时分秒
		getTx = (TextView)  findViewById(R.id.park_clock_gx);//"共"
		timeTag = (TextView)  findViewById(R.id.park_clock_text_count_desc);//标签title
	}

	public void setTimeText(String time) {
		timeTx.setText(AppFunctionUtil.spanTimeStr(time));
	}

	public void setTimeTag(String tag) {
		timeTag.setText(tag);
	}

	/**
	 * Both timeTx and getTx go to the helper, so one state value drives the time text and the "共"
	 * label together.
	 */
	public void setTimeState(int state,boolean isPark) {
		AppUiUtil.showClockTime(state, timeTx, getTx,isPark);
	}

	public void setTimeTagColor(int color) {
		timeTag.setTextColor(color);
	}
}
