/*
 * Shows a payment result as a LinearLayout that inflates its layout into itself: an image, a
 * message and a description, plus either a normal panel with one button or a countdown panel with
 * a confirm button. Each constructor first reads the List_No_Data styled attributes into fields,
 * then inflates the views and fills them from those fields, so initParams must run before
 * initView. setBtnClick and setCountDownTime switch between the two panels through
 * setCountDownVisi, and whichever of them ran last decides which panel is visible.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.lanlatro.epark.R;

public class PayResultView extends LinearLayout {

    public static final int FLAG_IMG_TYPE_NO_DATA = 1;

    public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;

    public static final int FLAG_IMG_TYPE_NO_NET = 3;

    private ImageView messageImg;
    private TextView contentTx;
    /**
     * Read from attributes and copied into contentTx by initView; setContent changes only the text
     * view, not this field.
     */
    public String content;

    private TextView descTx;

    private CountdownView countdownView;

    private TextView txCountDownTips;

    private int topDistance;

    private boolean diffColor;

    private int bitmapNoData;

    private int bitmapFail;

    private int bitmapNoNet;

    public void setContent(String content) {
        contentTx.setText(content);
    }

    public void setContentDesc(String desc) {
        descTx.setText(desc);
    }

    public String contentDesc;


    private Button btnEmpty;

    private Button btnSure;

    private View llPayResultCount;

    private View llPayResultNormal;

    public void setImg(int rid) {
        messageImg.setImageResource(rid);
    }

    public PayResultView(Context context) {
        super(context);
        // attrs is null here, so every attribute falls back to its default in initParams.
        initParams(context, null);
        initView(context);
    }

    public PayResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
        initView(context);
    }

    public PayResultView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initParams(context, attrs);
        initView(context);
    }

    private void initParams(Context context, AttributeSet attrs) {
        // The numbers below are positions in the List_No_Data styleable array, each read with the
        // default shown beside it.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
        // All three images fall back to blank_no_record when their attribute is missing.
        bitmapNoData = ta.getResourceId(9, R.mipmap.blank_no_record);
        bitmapFail = ta.getResourceId(8, R.mipmap.blank_no_record);
        bitmapNoNet = ta.getResourceId(10, R.mipmap.blank_no_record);
        content = ta.getString(0);
        contentDesc = ta.getString(2);
        diffColor = ta.getBoolean(6, false);
        // The default is 74 dp converted to pixels by screen density; at density 2.0 that is 148
        // px.
        topDistance = ta.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics()));
        // Returns the array to the system for reuse; it must not be read after this.
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.view_pay_result, this);

        messageImg = (ImageView) findViewById(R.id.no_data_img);
        contentTx = (TextView) findViewById(R.id.no_data_content);
        descTx = (TextView) findViewById(R.id.no_data_desc);
        btnEmpty = (Button) findViewById(R.id.btn_empty_submit);

        countdownView = (CountdownView) findViewById(R.id.cv_countdown_pay_result);

        llPayResultCount = findViewById(R.id.ll_pay_result_count_down);

        llPayResultNormal = findViewById(R.id.ll_pay_result_normal);

        txCountDownTips = (TextView) findViewById(R.id.tx_content_friend);

        // Skipped when the id resolved to 0, which leaves the image from the layout.
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }

        // A null or empty attribute text becomes an empty string.
        contentTx.setText(TextUtils.isEmpty(content) ? "" : content);

        descTx.setText(TextUtils.isEmpty(contentDesc) ? "" : contentDesc);

        if (diffColor) {
            contentTx.setTextColor(getResources().getColor(R.color.main_content_color));
        }

        btnSure = (Button) findViewById(R.id.btn_pay_resutl_submit);

    }

    /**
     * Always replaces the message. Only FLAG_IMG_TYPE_NO_DATA swaps the image; any other flag
     * keeps the current one.
     */
    public void setContentState(int flag, String memmage) {
        contentTx.setText(memmage);
        switch (flag) {
            case FLAG_IMG_TYPE_NO_DATA:
                messageImg.setImageResource(bitmapNoData);
                break;
        }
    }

    /**
     * 设置按钮点击事件
     *
     * @param btnContent
     */
    public void setBtnClick(String btnContent,OnClickListener onClickListener) {
        // Switches to the normal panel first, which also hides btnSure. An empty label keeps the
        // button's current text, and a null listener keeps the previous one.
        setCountDownVisi(false);
        if (!TextUtils.isEmpty(btnContent)) {
            btnEmpty.setText(btnContent);
        }
        if (btnEmpty == null) {
            return;
        }
        btnEmpty.setVisibility(VISIBLE);
        if (onClickListener != null) {
            btnEmpty.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置按钮点击事件
     *
     * @param btnContent
     */
    public void setBtnSureClick(String btnContent,OnClickListener onClickListener) {
        // Unlike setBtnClick, this does not switch panels; it only shows and labels the confirm
        // button.
        if (!TextUtils.isEmpty(btnContent)) {
            btnSure.setText(btnContent);
        }
        btnSure.setVisibility(VISIBLE);
        if (onClickListener != null) {
            btnSure.setOnClickListener(onClickListener);
        }
    }

    public void setCountDownTime(long endTime, CountdownView.OnCountdownEndListener endListener) {
        setCountDownVisi(true);
        // Stopping first resets any timer already running before endTime is passed to
        // CountdownView.start.
        countdownView.stop();
        countdownView.start(endTime);
        countdownView.setOnCountdownEndListener(endListener);
    }

    /**
     * 设置倒计时提示语
     *
     * @param content
     */
    public void setCountDownContent(String content) {
        // An empty tip keeps the previous text.
        if (!TextUtils.isEmpty(content)){
            txCountDownTips.setText(content);
        }
    }

    /**
     * 是否显示倒计时的控件和普通的显示控件
     *
     * @param visi
     */
    private void setCountDownVisi(boolean visi) {
        // true shows the countdown panel and confirm button and hides the normal panel; false does
        // the reverse.
        btnSure.setVisibility(visi ? VISIBLE : GONE);
        llPayResultCount.setVisibility(visi ? VISIBLE : GONE);
        llPayResultNormal.setVisibility(visi ? GONE : VISIBLE);
    }

}
