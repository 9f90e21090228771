/*
 * Shows at most one discount tip, either the other-monthly line or the lot discount, inside a
 * shared container. Each setter first hides the other tip and then shows its own. When its text is
 * null or empty, it hides the whole container instead. The last setter called decides what is
 * shown.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * Description:计次收费优惠显示
 */
public class CountDiscountView extends RelativeLayout{

	private TextView txLineTips;//其他包月
	private TextView txLotTips;//车位优惠
	private View viewContainer;
	
	public CountDiscountView(Context context) {
		super(context);
		initView();
	}

	public CountDiscountView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CountDiscountView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_count_discount,this);
		viewContainer = findViewById(R.id.view_discount_container);
		txLineTips = (TextView) findViewById(R.id.txline_discount_tips);
		txLotTips = (TextView) findViewById(R.id.tx_lot_discount);
	}

	/**
	 * 其他包月
	 */
	public void setTxLineTips(String lineTips){

		// Hiding the lot tip first keeps the two tips from showing together. An empty or null
		// lineTips then hides the container, which hides both tips whatever their own visibility
		// is.
		txLotTips.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(lineTips)){
			txLineTips.setVisibility(View.VISIBLE);
			txLineTips.setText(lineTips);
			viewContainer.setVisibility(View.VISIBLE);
		}else{
			viewContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * 车位优惠
	 */
	public void setTxLotTips(String lotTips){

		// Mirror of setTxLineTips: the line tip is hidden first, and the container is shown only
		// when lotTips has text.
		txLineTips.setVisibility(View.GONE);
		if(!TextUtils.isEmpty(lotTips)){
			txLotTips.setVisibility(View.VISIBLE);
			txLotTips.setText(lotTips);
			viewContainer.setVisibility(View.VISIBLE);
		}else{
			viewContainer.setVisibility(View.GONE);
		}
	}

}
