/*
 * A bar of four radio buttons from a layout resource that acts as a single choice: the chosen
 * button is checked, black and 14sp, the others unchecked, gray and 12sp. onClick maps the clicked
 * view's id to an index from 0 to 3 and, only when that index differs from selectPos, stores it,
 * tells the listener, then restyles all four. initRadioSelect unchecks and grays every button and
 * sets selectPos to -1, so the next click on any button, the first included, counts as a change.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.lanlatro.epark.R;

/**
 * 组合RadioButton的控件，进行组合在一起使用。
 **/
public class GroupRadioBar extends LinearLayout implements View.OnClickListener
{

    private RadioButton radio1, radio2, radio3, radio4;

    /**
     * Index 0 to 3 of the chosen button, or -1 after initRadioSelect; a click on the button
     * already at this index does nothing.
     */
    private int selectPos = 0;  //默认选中的位置

    public interface OnSelectListener
    {
        void onSelect(int position);
    }


    private OnSelectListener onSelectListener = null;
    
    private final float size = 12.0f; //普通字体大小
    private final float bigger = 14.0f;//高亮字体大小
    
    public GroupRadioBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView();
    }

    public GroupRadioBar(Context context)
    {
        super(context);
        initView();
    }

    private void initView()
    {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_group_radio, this);
        radio1 = (RadioButton) view.findViewById(R.id.area_radio1);
        radio2 = (RadioButton) view.findViewById(R.id.area_radio2);
        radio3 = (RadioButton) view.findViewById(R.id.area_radio3);
        radio4 = (RadioButton) view.findViewById(R.id.area_radio4);

        radio1.setOnClickListener(this);
        radio2.setOnClickListener(this);
        radio3.setOnClickListener(this);
        radio4.setOnClickListener(this);
        // Only the text size marks the first button at start; its color and checked state are not
        // set here, and since selectPos starts at 0 a first click on it changes nothing.
        radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger); //初始选中默认高亮
		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    @Override
    public void onClick(View v)
    {
        // Each case runs only when the selection changes, and calls the listener before this code
        // restyles the buttons, so the listener runs first.
        switch (v.getId())
        {
        case R.id.area_radio1:
            if(selectPos!=0){
            	selectPos = 0;
            	if(onSelectListener!=null)
            		onSelectListener.onSelect(0);
            	radio1.setChecked(true);
            	radio2.setChecked(false);
            	radio3.setChecked(false);
            	radio4.setChecked(false);
            	radio1.setTextColor(getResources().getColor(R.color.black)); //选中的字体颜色
        		radio2.setTextColor(getResources().getColor(R.color.gray));
        		radio3.setTextColor(getResources().getColor(R.color.gray));
        		radio4.setTextColor(getResources().getColor(R.color.gray));
        		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger); //默认高亮
        		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            }
            break;
        case R.id.area_radio2:
            if(selectPos!=1){
            	selectPos = 1;
            	if(onSelectListener!=null)
            		onSelectListener.onSelect(1);
            	radio1.setChecked(false);
            	radio2.setChecked(true);
            	radio3.setChecked(false);
            	radio4.setChecked(false);
            	radio1.setTextColor(getResources().getColor(R.color.gray));
        		radio2.setTextColor(getResources().getColor(R.color.black));
        		radio3.setTextColor(getResources().getColor(R.color.gray));
        		radio4.setTextColor(getResources().getColor(R.color.gray));
        		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger);
        		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            }
            break;
        case R.id.area_radio3:
            if(selectPos!=2){
            	selectPos = 2;
            	if(onSelectListener!=null)
            		onSelectListener.onSelect(2);
            	radio1.setChecked(false);
            	radio2.setChecked(false);
            	radio3.setChecked(true);
            	radio4.setChecked(false);
            	radio1.setTextColor(getResources().getColor(R.color.gray));
        		radio2.setTextColor(getResources().getColor(R.color.gray));
        		radio3.setTextColor(getResources().getColor(R.color.black));
        		radio4.setTextColor(getResources().getColor(R.color.gray));
        		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger);
        		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
            }
            break;
            case R.id.area_radio4:
            if(selectPos!=3){
            	selectPos = 3;
            	if(onSelectListener!=null)
            		onSelectListener.onSelect(3);
            	radio1.setChecked(false);
            	radio2.setChecked(false);
            	radio3.setChecked(false);
            	radio4.setChecked(true);
            	radio1.setTextColor(getResources().getColor(R.color.gray));
        		radio2.setTextColor(getResources().getColor(R.color.gray));
        		radio3.setTextColor(getResources().getColor(R.color.gray));
        		radio4.setTextColor(getResources().getColor(R.color.black));
        		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,bigger);
            }
            break;
        }
    }

    /**
     * Replaces any earlier listener; null stops notifications because each case checks for null.
     */
    public void setOnSelectListener(OnSelectListener listener)
    {
        onSelectListener = listener;
    }

    /**
     * 功能描述：重置选中状态和字体
     */
    public void initRadioSelect()
    {
        // Unlike a click, this reset does not notify the listener.
        radio1.setChecked(false);
        radio2.setChecked(false);
        radio3.setChecked(false);
        radio4.setChecked(false);
        
    	radio1.setTextColor(getResources().getColor(R.color.gray));
		radio2.setTextColor(getResources().getColor(R.color.gray));
		radio3.setTextColor(getResources().getColor(R.color.gray));
		radio4.setTextColor(getResources().getColor(R.color.gray));
		radio1.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		radio2.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		radio3.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
		radio4.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        // -1 matches no case index, so the next click on any button is handled as a new selection.
        selectPos = -1;
    }
}
