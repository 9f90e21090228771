/*
 * Two-option selector built from view_tworadio_group, with button labels taken from the
 * two_radio_attrs styleable. Clicking either radio button restyles both buttons and records the
 * choice. The choice is kept as an int type (1 for left, 2 for right), readable through getType
 * and reported on each click to an optional RadioSelectListener. type starts at 2, but nothing is
 * restyled until the first click, so until then the layout's own initial look stands.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.lanlatro.epark.R;

public class RadioGroupPark extends RelativeLayout implements View.OnClickListener{

    private LinearLayout radioGroup;

    private RadioButton leftButton;

    private RadioButton rightButton;
    private RadioSelectListener listener;

    private String leftName,rightName;
    /**
     * Values stored in type and passed to the listener: 1 means the left button was chosen, 2 the
     * right.
     */
    private int left=1,right=2;
    private int type=2;

    public interface RadioSelectListener{
        void radioSelected(int type);
    }


    public RadioGroupPark(Context context) {
        this(context,null);

    }

    public RadioGroupPark(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RadioGroupPark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The attributes must be read before initView, which puts the names read here onto the
        // buttons.
        initParams(context,attrs,defStyleAttr);
        initView();
    }

    private void initParams(Context context, AttributeSet attrs, int defStyleAttr) {
        Resources.Theme theme = context.getTheme();
        // Indices 0 and 1 are the first and second attributes of two_radio_attrs, used as the left
        // and right labels. A missing attribute gives null.
        TypedArray a = theme.obtainStyledAttributes(attrs, R.styleable.two_radio_attrs, defStyleAttr, 0);
        leftName=a.getString(0);
        rightName=a.getString(1);
        a.recycle();
    }

    public void setListener(RadioSelectListener l){
        listener=l;
    }

    private void initView(){

        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_tworadio_group,this);
        leftButton= (RadioButton) findViewById(R.id.radio_left);
        rightButton= (RadioButton) findViewById(R.id.radio_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        leftButton.setText(leftName);
        rightButton.setText(rightName);
        radioGroup= (LinearLayout) findViewById(R.id.v_radio_group);

    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view are ignored.
        if(v.getId()==R.id.radio_left){
            setBtnBackground(left);
        }else if(v.getId()==R.id.radio_right){
            setBtnBackground(right);
        }

    }

    public int getType() {
        return type;
    }

    private void setBtnBackground(int i) {
        // type is updated before the listener fires, so getType inside the callback already
        // returns the new value.
        type=i;
        // Both buttons are restyled on every call. The chosen one gets theme_01 text and the other
        // white, and their two background drawables are swapped.
        if(i==left){
            leftButton.setTextColor(getResources().getColor(R.color.theme_01));
            rightButton.setTextColor(getResources().getColor(R.color.white));

            leftButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_checked);
        }else{
            leftButton.setTextColor(getResources().getColor(R.color.white));
            rightButton.setTextColor(getResources().getColor(R.color.theme_01));

            leftButton.setBackgroundResource(R.drawable.select_two_radio_checked);
            rightButton.setBackgroundResource(R.drawable.select_two_radio_unchecked);
        }

        // The listener is optional; without one the choice is still kept in type.
        if(listener!=null){
            listener.radioSelected(type);
        }
    }
}
