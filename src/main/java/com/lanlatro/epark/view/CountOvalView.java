/*
 * Compound view whose inflated layout is picked by layoutId, taken from the styled attribute or
 * from the Activity constructor. After inflating, it finds the clock time, "共", tag, berth number
 * and car number views and a clickable count container. Clicks reach the CallBack from setListener
 * only after setCountClick has made this view the container's listener. Berth and car setters show
 * the view, hide it on empty input, and skip rewriting text that is already there.
 */
package com.lanlatro.epark.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.manage.CountInterface;
import com.lanlatro.epark.util.AppFunctionUtil;
import com.lanlatro.epark.util.AppUiUtil;

public class CountOvalView extends RelativeLayout implements CountInterface,View.OnClickListener{

	/**
	 * Holds 0 by default. The value 1 is an alias for the home park-lot layout. Any other value is
	 * used as a layout resource id.
	 */
	private int layoutId;
	private View viewCount;
	public TextView timeTx;//显示时分秒
	public TextView getTx;//"共"
	public TextView timeTag;//标签title
	private CallBack callBack;
	private TextView txBerthNum;
	private TextView txCarNum;

	public CountOvalView(Context context) {
		super(context);
		initView();
	}

	public CountOvalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getLayoutId(context,attrs);
		initView();
	}

	/**
	 * 获取自定义属性layoutId的值
	 * @param context
	 * @param attrs
	 */
	private void getLayoutId(Context context,AttributeSet attrs){
		// Reads index 0 of CountOvalViewStyle as an int, giving 0 when the attribute is absent.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountOvalViewStyle);
		layoutId = typedArray.getInt(0,0);
	}

	public CountOvalView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public CountOvalView(Activity context, int layoutId) {
		super(context);
		this.layoutId = layoutId;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Example: an attribute value of 1 becomes R.layout.view_count_home_park_lot before
		// inflating. Any other nonzero value is inflated unchanged.
		if(layoutId != 0){
			//首页区分在场与离场
			if(layoutId == 1){
				layoutId = R.layout.view_count_home_park_lot;
			}
		}
		inflater.inflate(layoutId,this);
		// The setters below assume the chosen layout holds every one of these ids.
		viewCount = findViewById(R.id.view_count);
		timeTx = (TextView) findViewById(R.id.park_clock_text_count);
		getTx = (TextView) findViewById(R.id.park_clock_gx);
		timeTag = (TextView) findViewById(R.id.park_clock_text_count_desc);
		txBerthNum = (TextView) findViewById(R.id.count_home_berth_num);
		txCarNum = (TextView) findViewById(R.id.count_home_car_num);
	}
	
	public void setCountContent(String str){
		timeTx.setText(AppFunctionUtil.spanTimeStr(str));
	}
	
	public void setCountTag(String str){
		timeTag.setText(str);
	}

	/**
	 * The view is made visible first, then hidden again when berth is null or empty. If the shown
	 * text already equals berth, the method returns without calling setText. For example, "A12"
	 * passed twice only re-shows the view on the second call.
	 */
	public void setBerthNum(String berth){
		txBerthNum.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(berth)){
			txBerthNum.setVisibility(View.GONE);
		}else{
			if (txBerthNum.getText().equals(berth))
				return;
			else
				txBerthNum.setText(berth);
		}
	}

	/**
	 * Same show, hide and skip rule as setBerthNum, applied to the car number view.
	 */
	public void setCarNum(String car){
		txCarNum.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(car)){
			txCarNum.setVisibility(View.GONE);
		}else{
			if (txCarNum.getText().equals(car))
				return;
			else
				txCarNum.setText(car);
		}
	}

	@Override
	public void hideBerthNum() {
		txBerthNum.setVisibility(View.GONE);
	}

	@Override
	public void hideCarNum() {
		txCarNum.setVisibility(View.GONE);
	}

	public void setCountState(int state,boolean isPark) {
		AppUiUtil.showClockTime(state, timeTx, getTx,isPark);
	}

	@Override
	public void setCountClick() {
		viewCount.setOnClickListener(this);
	}

	//点击计次收费View的回调
	@Override
	public void setListener(CallBack callBack) {
		this.callBack = callBack;
	}

	@Override
	public void showCountText() {

	}

	@Override
	public void closeCountText() {

	}

	@Override
	public void onClick(View v) {
		// Only a click on view_count is forwarded, and only when a callback has been set. A null
		// callback makes the click do nothing.
		switch (v.getId()){
			//计次收费的点击事件
			case R.id.view_count:
				if (null != callBack)
					callBack.call();
				break;
			default:
				break;
		}
	}
}
