/*
 * Prompt dialog with the CustomProgressDialog style. The content view is set in onCreate, but the
 * fields are looked up in onStart. setCancleStr and setOkStr check for null and do nothing before
 * that point. The two listener setters dereference the buttons directly, so they need the dialog
 * to have started. A key-up of the back key is consumed, so back does not close the dialog.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

public class DialogGPS extends Dialog {

	private TextView tvMsg;
	private View onlyOneView;
	private Prompt_Button btnSub;
	private Prompt_Button btnCal;
	
	Context context;

	public DialogGPS(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	public DialogGPS(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_gps);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Running initView on every start looks the views up again and re-registers the cancel
		// button's gone-callback.
		initView();
	}

	private void initView() {
		View promptView = findViewById(R.id.prompt_layout);
		// 设置宽高比
		AppUiUtil.setViewsWith(context, 0.9, promptView);
		onlyOneView = findViewById(R.id.only_one_button);
		tvMsg = (TextView) findViewById(R.id.prompt_text);
		initBtn();
	}

	private void initBtn() {
		btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
		btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
		// When the cancel button reports it has gone, the dialog switches to the one-button look.
		// The message is left-aligned, with 66 dp left, 20 dp right and 20 dp bottom margins
		// converted to pixels.
		btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
			@Override
			public void cancelGoneCallBack() {
				onlyOneView.setVisibility(View.VISIBLE);
				tvMsg.setGravity(Gravity.LEFT);
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMsg.getLayoutParams();
				layoutParams.gravity = Gravity.LEFT;
				layoutParams.rightMargin = DataFormatUtil.setDip2px(getContext(), 20);
				layoutParams.leftMargin = DataFormatUtil.setDip2px(getContext(), 66);
				layoutParams.bottomMargin = DataFormatUtil.setDip2px(getContext(), 20);
				tvMsg.setLayoutParams(layoutParams);
			}
		});
	}

	/**
	 * btnSub is assigned in onStart, so calling this before the dialog starts throws a
	 * NullPointerException.
	 */
	public void setButtonComfomOnClickListener(View.OnClickListener onClickListener) {
		btnSub.setOnClickListener(onClickListener);
		
	}

	public void setButtonCancelOnClickListener(View.OnClickListener onClickListener) {
		btnCal.setOnClickListener(onClickListener);
		
	}
	public void setCancleStr(String msg) {
		if (null != btnCal) {
			btnCal.setText(msg);
		}
	}
	public void setOkStr(String msg) {
		if (null != btnSub) {
			btnSub.setText(msg);
		}
	}

	/**
	 * 设置对话框展示语
	 * 
	 * @param strMessage
	 */
	public void setProgressMsg(String strMessage) {
		// Looks the text view up fresh instead of using the field. The null check covers content
		// that has no prompt_text.
		TextView tvMsg = (TextView) this.findViewById(R.id.prompt_text);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
	}

	/**
	 * 设置对话框展示图片
	 * 
	 * @param id
	 */
	public void setProgressIMG(int id) {
		ImageView img = (ImageView) this.findViewById(R.id.prompt_img);
		// Only R.drawable.right_icon is applied. Any other id leaves the image as it is.
		if (id == R.drawable.right_icon) {
			img.setImageResource(id);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Returning true for the back key consumes the key-up that Dialog would otherwise turn
		// into a cancel. Every other key goes to the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 屏蔽返回键
			return true;
		}
		return super.onKeyUp(keyCode, event);

	}

}
