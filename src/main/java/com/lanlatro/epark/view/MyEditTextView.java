/*
 * A vertical compound field inflated from a layout: a label TextView above an EditText. Tapping
 * the label moves focus to the edit box and puts the cursor after the last character. The setters
 * change the label, text, error and keyboard type, and gettext reads the contents back trimmed.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.InputType;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

public class MyEditTextView extends LinearLayout {
	private TextView my_text;
	private EditText my_edit;

	public MyEditTextView(Context context) {
		super(context);
		initView();
	}

	public MyEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		setOrientation(LinearLayout.VERTICAL);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.view_my_edittext, this);
		my_text = (TextView) view.findViewById(R.id.myedit_text);
		my_edit = (EditText) view.findViewById(R.id.myedit_edit);
		my_text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				my_edit.requestFocus();
				// A selection at the text length puts the cursor after the last character.
				my_edit.setSelection(my_edit.getText().length());
			}
		});
	}

	public void settext(String hint){
		my_text.setText(hint);
		
	}

	public void setError(Spanned text){
		my_edit.setError(text);
	}

	public void setedit(String text){
		my_edit.setText(text);
	}

	public String gettext(){
		// Leading and trailing whitespace is removed, so input made only of spaces comes back as
		// an empty string.
		return my_edit.getText().toString().trim();
	}
	
	public void setinputtype(){
		// Switches the keyboard to the phone-number pad.
		my_edit.setInputType(InputType.TYPE_CLASS_PHONE);
	}
	
	public void setedittype(){
		// The value is in raw pixels, so its size on screen depends on screen density.
		my_edit.setHeight(150);
	}

}
