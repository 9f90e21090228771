/*
 * A dialog with the CustomProgressDialog style that shows three options and a cancel button from
 * dialog_choosetime. The caller shares one click listener across all four views and tells them
 * apart by view id. It then calls setBackGround with the clicked id to mark the chosen option. The
 * back key is swallowed, so only the caller can close the dialog.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

/** 
* @Description
* 选择停车时间dialog
 */

public class ChooseDialog extends Dialog {
	
	Context context;
	
	public ChooseDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
		this.context=context;
	}

	public ChooseDialog(Context context, int theme) {
		super(context, R.style.CustomProgressDialog);
		this.context=context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_choosetime);
	}

	/**
	 * Must be called after onCreate has set the content, for example after show, since the lookups
	 * return null before that.
	 */
	public void setButtonOnClickListener(View.OnClickListener onClickListener) {
		
		Button chose_dis= (Button) findViewById(R.id.chose_dis);

		RelativeLayout chose_one= (RelativeLayout) findViewById(R.id.chose_one);
		RelativeLayout chose_two= (RelativeLayout) findViewById(R.id.chose_two);
		RelativeLayout chose_three= (RelativeLayout) findViewById(R.id.chose_three);
		
		chose_one.setOnClickListener(onClickListener);
		chose_two.setOnClickListener(onClickListener);
		chose_three.setOnClickListener(onClickListener);
		
		chose_dis.setOnClickListener(onClickListener);
	}
	
	/**设置背景图*/
	public void setBackGround(int id){
		ImageView img1= (ImageView) findViewById(R.id.chose_img1);
		ImageView img2= (ImageView) findViewById(R.id.chose_img2);
		ImageView img3= (ImageView) findViewById(R.id.chose_img3);
		// Only chose_one and chose_two have cases; any other id, chose_dis included, marks the
		// third option.
		switch (id) {
		case R.id.chose_one:
			img1.setImageResource(R.drawable.select_chose);
			img2.setImageResource(R.drawable.noselect_chose);
			img3.setImageResource(R.drawable.noselect_chose);
			break;
		case R.id.chose_two:
			img1.setImageResource(R.drawable.noselect_chose);
			img2.setImageResource(R.drawable.select_chose);
			img3.setImageResource(R.drawable.noselect_chose);
			break;
			
		default:
			img1.setImageResource(R.drawable.noselect_chose);
			img2.setImageResource(R.drawable.noselect_chose);
			img3.setImageResource(R.drawable.select_chose);
			break;
		}
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Consuming the back key-up keeps Dialog from handling it as a back press, so the dialog
        // does not cancel.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
