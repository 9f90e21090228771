/*
 * Bottom-anchored dialog that shows the transfer rules text passed in as desc, with a tappable
 * close label. setTvPopText places colour, bold and underline spans at offsets computed only from
 * the lengths of the entries in descs. desc must therefore hold those entries joined in order, or
 * the spans land on the wrong characters. If desc is shorter than an offset, setSpan throws
 * IndexOutOfBoundsException.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * @description 转账说明
 */
public class DialogTransferDesc extends Dialog implements AdapterView.OnItemClickListener,View.OnClickListener  {

	private int width;
	private TextView tv_pop_costdetail;
	private TextView tv_close_benth;
	public ItemClick itemClick;
	private String desc;
	/**
	 * Used only for lengths when computing span offsets, so editing any entry shifts every span
	 * computed after it.
	 */
	private String[] descs = new String[]{"1.注册成功满15天后，用户方可办理转账申请，如需注销用户，请到道交中心官网（road.example）或辖区窗口办理；\n",
										"2. 转账到人民停车账户及建设银行免手续费，转账到其他银行手续费由用户承担；\n",
										"3. 每人每个自然月限办理转账两次，每个自然年限办理三次，每月限额2000元，每年限额6000元；\n",
										"4. 用户提交的身份证号、银行卡号及开户姓名必须真实、一致；\n",
										"5. 转账申请成功之日起，停车账户余额将于7-15个工作日内完成退费；\n",
										"6. 因用户提交的相关转账退费信息不真实、有误，导致无法完成退费的，责任由用户承担；\n",
										"7.如有疑问请致电90000。"};

	public DialogTransferDesc(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * @param context
	 * @param width
	 * @param height
	 * @param desc
	 */
	public DialogTransferDesc(Context context, int width, int height, String desc) {
		super(context);
		this.width  = width;
		this.desc  = desc;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pop_transfer_desc);
		
		Window dialogWindow = this.getWindow();
		// Places the window at the bottom with 20 px of bottom padding and sets only the width
		// from the constructor.
		dialogWindow.getDecorView().setPadding(0, 0, 0, 20);
		dialogWindow.setGravity(Gravity.BOTTOM);
        
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(true);

		tv_pop_costdetail = (TextView) findViewById(R.id.tv_pop_costdetail);
		tv_close_benth = (TextView) findViewById(R.id.tv_close_benth);
		tv_close_benth.setOnClickListener(this);

		// Runs after findViewById, because the spans are applied to tv_pop_costdetail.
		setTvPopText();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (null != itemClick) {
			itemClick.onBankItemClick(position);
			dismiss();
		}

	}

	public interface OnCustomDialogListener {
		void back(String username);
	}

	public interface ItemClick {
		void onBankItemClick(int position);
	}

	@Override
	public void onClick(View v) {
		// Only the close label is registered here, and tapping it dismisses the dialog.
		switch (v.getId()){
			case R.id.tv_close_benth:
				dismiss();
				break;
		}
	}

	/**
	 * 设置textview内容
	 */
	private void setTvPopText(){
		// With L0, L1 and L2 as the lengths of the first three entries, the second rule starts at
		// offset L0 and the third at L0+L1.
		SpannableStringBuilder style = new SpannableStringBuilder(desc);
		// Colours blue the 12 characters in [L0-22, L0-10), counted back from the end of the first
		// rule. The next line underlines the same range.
		style.setSpan(new ForegroundColorSpan(Color.BLUE),descs[0].length()-22,descs[0].length()-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的前景色
		style.setSpan(new UnderlineSpan(),descs[0].length()-22,descs[0].length()-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置下划线
		// Bolds the second rule from its second character to its end, [L0+1, L0+L1). The orange
		// colour below starts two characters later, at L0+3.
		style.setSpan(new StyleSpan(Typeface.BOLD),descs[0].length()+1,descs[0].length()+descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")),descs[0].length()+3,descs[0].length()+descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的前景色
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD761D")),descs[0].length()+3,descs[0].length()+descs[1].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的前景色
		// The third rule, from its third character on, is made bold and black.
		style.setSpan(new StyleSpan(Typeface.BOLD),descs[0].length()+descs[1].length()+2,descs[0].length()+descs[1].length()+descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")),descs[0].length()+descs[1].length()+2,descs[0].length()+descs[1].length()+descs[2].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置文字的前景色

		// Underlines the 8 characters [L0+12, L0+20) inside the second rule.
		style.setSpan(new UnderlineSpan(),descs[0].length()+12,descs[0].length()+11+9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置下划线
		// Underlines 12 characters of the second rule, stopping 2 characters before its end so its
		// last two characters stay plain.
		style.setSpan(new UnderlineSpan(),descs[0].length()+descs[1].length()-14,descs[0].length()+descs[1].length()-2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置下划线
		tv_pop_costdetail.setText(style);
	}
}
