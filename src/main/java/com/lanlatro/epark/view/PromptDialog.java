/*
 * Modal prompt dialog built from the dialog_prompt layout, with a message text, an optional top
 * tip line, a result image and two custom buttons. onCreate sets the layout and onStart looks up
 * the views, so the view fields stay null until the dialog has been shown. Most setters therefore
 * must be called after show; setProgressMsg and setContentGravity silently do nothing before then.
 * Callers switch the top area with setTopTipsStyle, setSubmitState or setReminderVisi, fill in
 * text with setProgressMsg, setMainTips and setBtnName, and wire clicks with setBtnCallBack. The
 * Back key release is consumed, so Back does not cancel the dialog.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.util.AppUiUtil;
import com.lanlatro.epark.util.DataFormatUtil;

public class PromptDialog extends Dialog{

    private Prompt_Button btnCal, btnSub;
    private TextView tvMsg;
    private TextView twoButtonView;
    private View onlyOneView;
    private ImageView iv_result_img;
    private View ivPromoCancel;

    Context context;



    public PromptDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public PromptDialog(Context context, int theme) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_prompt);
	}

	@Override
	protected void onStart() {
		super.onStart();
		initView();
	}

	private void initView() {
        View promptView = findViewById(R.id.prompt_layout);
        // Runs on every onStart, so each show looks the views up again and re-applies this sizing.
        AppUiUtil.setViewsWith(context, 0.78, promptView);
		onlyOneView = findViewById(R.id.only_one_button);
		twoButtonView = (TextView)findViewById(R.id.two_button_tv);
		tvMsg = (TextView)findViewById(R.id.prompt_text);
        iv_result_img = (ImageView)findViewById(R.id.iv_result_img);
		ivPromoCancel = findViewById(R.id.iv_promo_cancel);
		initBtn();
	}

	private void initBtn(){
        btnSub = (Prompt_Button) findViewById(R.id.prompt_sub);
		btnCal = (Prompt_Button) findViewById(R.id.prompt_cal);
        btnCal.setButtonGoneListener(new Prompt_Button.ButtonGoneListener() {
            @Override
            public void cancelGoneCallBack() {

            }
        });
	}

	/**
	 * 是否显示标题 true显示 false隐藏
	 * @param isTwoBtn
	 */
	public void setTopTipsStyle(boolean isTwoBtn){
		// Shows or hides the top tip line, always hides the single-button area, and then centres
		// the message.
		twoButtonView.setVisibility(isTwoBtn ? View.VISIBLE : View.GONE);
		onlyOneView.setVisibility(View.GONE);

		//标题内容对齐样式
		this.setContentGravity(Gravity.CENTER);
	}

	//支付结果
	public void setSubmitState(boolean isSubmit,boolean isSucc){
		// In submit mode the result image replaces the top tip line. isSucc is applied to the
		// image's enabled state only when isSubmit is true; otherwise the image is hidden and
		// keeps its old enabled state.
		iv_result_img.setVisibility(isSubmit ? View.VISIBLE : View.GONE);
		twoButtonView.setVisibility(isSubmit ? View.GONE : View.VISIBLE);
		if (isSubmit) {
			iv_result_img.setEnabled(isSucc);
		}
	}

	/**
	 * 是否显示提醒
	 * @param isShow
	 */
	public void setReminderVisi(boolean isShow){
		twoButtonView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		// The message's top margin is adjusted only when its parent uses margin params. Otherwise
		// only visibility and gravity change.
		ViewGroup.LayoutParams layoutParams = tvMsg.getLayoutParams();
		ViewGroup.MarginLayoutParams params = null;
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			params = (ViewGroup.MarginLayoutParams)layoutParams;
		}
		if(isShow){
			if (params != null) {
				params.topMargin = 0;
			}
			//标题内容对齐样式
			this.setContentGravity(Gravity.CENTER);
		}else {
			if (params != null) {
				// Without the tip line, the message moves down by 25 dp, converted to pixels, and
				// aligns left.
				params.topMargin = DataFormatUtil.setDip2px(getContext(), 25);
			}
			//标题内容对齐样式
			this.setContentGravity(Gravity.LEFT);
		}
		// Setting the same params object again requests a layout pass, so the margin change takes
		// effect.
		tvMsg.setLayoutParams(layoutParams);
	}

	public void setButtonOnClickListener(View.OnClickListener onClickListener){
		btnSub.setOnClickListener(onClickListener);
		// One listener serves both buttons, so the handler must tell them apart by view id.
		btnCal.setOnClickListener(onClickListener);
	}

	public void setBtnCallBack(View.OnClickListener subCallBack,View.OnClickListener calCallBack) {
		if(subCallBack != null)
		btnSub.setOnClickListener(subCallBack);
		if(calCallBack != null) {
			btnCal.setOnClickListener(calCallBack);
			// The cancel callback also handles the promo close icon, which showPromoIvCancel makes
			// visible.
			ivPromoCancel.setOnClickListener(calCallBack);
		}
	}

	public void setBtnName(String subName, String calName){
		// A null or empty name keeps the layout's default button text.
		if(!TextUtils.isEmpty(subName))
			btnSub.setText(subName);
		if(!TextUtils.isEmpty(calName))
			btnCal.setText(calName);
	}

	public void setProgressMsg(Object strMessage) {
		if (tvMsg != null) {
			tvMsg.setVisibility(View.VISIBLE);
		}
		if(tvMsg != null){
			// Spanned text, which includes SpannableString, is shown unchanged. A plain String has
			// literal backslash-n sequences turned into real line breaks, so "a\\nb" in source
			// shows as two lines. Any other type is ignored.
			if(strMessage instanceof Spanned){
				tvMsg.setText((Spanned)strMessage);
			}else if(strMessage instanceof String){
				String msgTips = (String) strMessage;
				msgTips = msgTips.replace("\\n","\n");
				tvMsg.setText(msgTips);
			}else if(strMessage instanceof SpannableString){
                SpannableString msgTips = (SpannableString) strMessage;
                tvMsg.setText(msgTips);
                String s = msgTips.toString();
                if (s.contains("\n")) {
                    setContentGravity(Gravity.CENTER_HORIZONTAL);
                }
            }
		}
	}

    public void setProgressMsg2(Object strMessage){
        if (tvMsg != null) {
            if(strMessage instanceof String) {
                // Parses the string as HTML, so tags such as <br> format the message. Non-String
                // input is ignored.
                tvMsg.setText(Html.fromHtml((String)strMessage));
            }
        }
    }

	public void showPromoIvCancel() {
		ivPromoCancel.setVisibility(View.VISIBLE);
	}

	public void setProgressIMG(final int id){
		ImageView img = (ImageView)findViewById(R.id.prompt_img);
		// Only the right_icon drawable is applied; any other id leaves the image as it is.
		if(id == R.drawable.right_icon)
			img.setImageResource(id);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Consuming the Back release skips Dialog's default handling, which would cancel the
		// dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}


	public void setBtnVisible(boolean subVisible, boolean calVisible) {
		btnSub.setVisibility(subVisible ? View.VISIBLE : View.GONE);
		btnCal.setVisibility(calVisible ? View.VISIBLE : View.GONE);
	}

	public void setMainTips(String topTips) {
		twoButtonView.setText(topTips);
	}

	/**
	 * 设置内容对齐(center,left,right)
	 * @param gravity
	 */
	public void setContentGravity(int gravity){
		if(tvMsg != null){
			tvMsg.setGravity(gravity);
		}
	}
}
