/*
 * Hours-and-half-hour picker: two texts show whole hours (0 to 12) and minutes (00 or 30), each
 * with up and down buttons. On each click the current values are read back from the texts,
 * adjusted, turned into a float hour count and passed to an OnChangeTimerListener. An increase is
 * displayed only if the listener returns true. A decrease is displayed whenever a listener is set.
 * With no listener the display never changes.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class SelectTimerView extends LinearLayout implements View.OnClickListener{
	
	private TextView hTx,mTx;
	private ImageButton mUpBtn,mDownBtn,hUpBtn,hDownBtn;
	private OnChangeTimerListener onChangeTimerListener = null;

	public interface OnChangeTimerListener{
		boolean onChange(float hours);
	}
	
	public SelectTimerView(Context context) {
		super(context);
		initView();
	}
	
	public SelectTimerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		setOrientation(VERTICAL);
		LayoutInflater mInflater = (LayoutInflater) getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.view_timer, this);
		
		hTx = (TextView) mView.findViewById(R.id.h_tx);
		mTx = (TextView) mView.findViewById(R.id.m_tx);
		hTx.setText("0");
		mTx.setText("00");
		mUpBtn = (ImageButton) mView.findViewById(R.id.m_up);
		mDownBtn = (ImageButton) mView.findViewById(R.id.m_down);
		hUpBtn = (ImageButton) mView.findViewById(R.id.h_up);
		hDownBtn = (ImageButton) mView.findViewById(R.id.h_down);
		
		mUpBtn.setOnClickListener(this);
		mDownBtn.setOnClickListener(this);
		hUpBtn.setOnClickListener(this);
		hDownBtn.setOnClickListener(this);
	}

	//记录时长中的时分值
	private float hours;

	@Override
	public void onClick(View v) {
		boolean time_down = false;
		String hString = hTx.getText().toString();
		String mString = mTx.getText().toString();
		int hIndex = Integer.parseInt(hString);
		// Any minutes text other than "00" counts as the half hour.
		int mIndex = "00".equals(mString)?0:1;
		switch (v.getId()) {
		case R.id.m_up:
			if(mIndex==0){
				mIndex = 1;
			}
		break;
		case R.id.m_down:
			if(mIndex==1){
				mIndex = 0;
			}
			time_down = true;
		break;
		case R.id.h_up:
			// Hours stop at 12 and at 0. A click at a limit still notifies the listener with the
			// unchanged value.
			if(hIndex<12){
				hIndex++;
			}
		break;
		case R.id.h_down:
			if(hIndex>0){
				hIndex--;
			}
			time_down = true;
		break;
		}
		hString = hIndex+"";
		// For example, hours 12 with minutes 30 gives hours = 12.5f, the largest value reachable.
		if(mIndex==0){
			mString = "00";
			hours = hIndex;
		}else{
			mString = "30";
			hours = hIndex+0.5f;
		}
		// The listener sees the proposed value before the texts change; its result only matters
		// for increases.
		boolean isOk  = null != onChangeTimerListener && onChangeTimerListener.onChange(hours);
		//此处业务有两个地方，一更新自己，二更新外面的相关租价等。
		//所以，如果外面成功了或者是减少时间，可以直接更新自己
		if (isOk || (null != onChangeTimerListener && time_down)) {
			hTx.setText(hString);
			mTx.setText(mString);
		}
	}

	public void setOnChangeTimerListener(OnChangeTimerListener onChangeTimerListener) {
		this.onChangeTimerListener = onChangeTimerListener;
	}
}
