/*
 * A selectable row that inflates sex_select_layout, shows a label taken from the first attribute
 * of the SexSelectLayout styleable, and shows a check icon only while checked. A click checks the
 * row and notifies the listener. A row that is already checked ignores clicks, so unchecking is
 * left to setIsChecked calls from outside.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 
 * @描述 性别选择
 * 
 * 
 */

public class AlarmTimeSelectView extends LinearLayout {

    private boolean isChecked = false;
    RelativeLayout mSex;
    TextView mSexview;
    ImageView mEnsuresex;
    private CharSequence sex;
    private OnSexSelectedChangListener listener;

    public interface OnSexSelectedChangListener {
        /**
         * 点击性别不同改变回调
         * 
         * @param view
         */
        void sexSelectedChange(View view);
    }

    public AlarmTimeSelectView(Context context) {
        this(context, null);
    }

    public AlarmTimeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated first because initData writes the label into mSexview.
        initView(context);
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.SexSelectLayout);
            // Null when the attribute is absent, which leaves the label empty.
            sex = typedArray.getText(0);
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        initData();
        initListener();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a click does nothing at all, not even checking the row.
                if (listener != null) {
                    if (isChecked) {
                        return;
                    }
                    setIsChecked(true);
                    listener.sexSelectedChange(AlarmTimeSelectView.this);
                }
            }
        });
    }

    public String getItemText() {
        return mSexview.getText().toString();
    }

    /**
     * Stores the state and updates the check icon at once, without calling the listener.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        showPicture();
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void showPicture() {
        if (isChecked) {
            mEnsuresex.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space while unchecked.
            mEnsuresex.setVisibility(GONE);
        }
    }

    private void initData() {
        mSexview.setText(sex);
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        mSexview.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_14));
        mSexview.setTextColor(getResources().getColor(R.color.text_02));
    }

    public void setOnSexSelectedChangListener(OnSexSelectedChangListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        inflate(context, R.layout.sex_select_layout, this);
        mSexview = findViewById(R.id.tv_sexview);
        mEnsuresex = findViewById(R.id.iv_ensuresex);
        mSex = findViewById(R.id.rl_sex);
    }

}
