/*
 * Dialog that lists bank names from an ArrayAdapter the caller supplies. In onCreate it centres
 * the window, sets the window width and height in pixels to the given values, and lets a touch
 * outside cancel it. Tapping a row reports the row position through ItemClick and then dismisses.
 */
package com.lanlatro.epark.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanlatro.epark.R;

/**
 * @description 显示银行列表
 */
public class DialogSelectTranBank extends Dialog implements AdapterView.OnItemClickListener {

	private ListView listView;
	ArrayAdapter<String> bankAdapter;
	private int width;
	private int height;
	public ItemClick itemClick;

	/**
	 * This constructor leaves bankAdapter, width, height and itemClick at their field defaults.
	 */
	public DialogSelectTranBank(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * @param context
	 * @param bankAdapter
	 * @param width
	 * @param height
	 * @param itemClick 选择银行的回调
	 */
	public DialogSelectTranBank(Context context, ArrayAdapter<String> bankAdapter, int width,  int height, ItemClick itemClick) {
		super(context);
		this.bankAdapter = bankAdapter;
		this.width  = width;
		this.height  = height;
		this.itemClick = itemClick;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pop_transfer_bank);
		
		Window dialogWindow = this.getWindow();
		// Adds 20 px of horizontal padding around the window content.
		dialogWindow.getDecorView().setPadding(20, 0, 20, 0);
		dialogWindow.setGravity(Gravity.CENTER);
        
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp. height = height ;
        lp. width = width;
		dialogWindow.setAttributes(lp);
		this.setCanceledOnTouchOutside(true);

		listView = (ListView) findViewById(R.id.bank_listview_select2);
		listView.setAdapter(bankAdapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With a null itemClick a tap neither reports the row nor closes the dialog.
		if (null != itemClick) {
			itemClick.onBankItemClick(position);
			dismiss();
		}

	}

	public interface OnCustomDialogListener {
		public void back(String username);
	}

	public interface ItemClick {
		public void onBankItemClick(int position);
	}

}
