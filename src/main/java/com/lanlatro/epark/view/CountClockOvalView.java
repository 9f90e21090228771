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
 * Holder for a clock readout; it inflates no layout itself, so the three text views are only found
 * if a layout containing their ids is already attached to this view.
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

	/**
	 * The inflater is fetched but never used; nothing is inflated here, so a bare instance leaves
	 * all three fields null.
	 */
	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		timeTx =  (TextView) findViewById(R.id.park_clock_text_count);//显示时分秒
		getTx = (TextView)  findViewById(R.id.park_clock_gx);//"共"
		timeTag = (TextView)  findViewById(R.id.park_clock_text_count_desc);//标签title
	}

	/**
	 * Throws a null pointer exception when timeTx was not found, because initView inflates
	 * nothing.
	 */
	public void setTimeText(String time) {
		timeTx.setText(AppFunctionUtil.spanTimeStr(time));
	}

	public void setTimeTag(String tag) {
		timeTag.setText(tag);
	}

	public void setTimeState(int state,boolean isPark) {
		AppUiUtil.showClockTime(state, timeTx, getTx,isPark);
	}

	public void setTimeTagColor(int color) {
		timeTag.setTextColor(color);
	}
}
