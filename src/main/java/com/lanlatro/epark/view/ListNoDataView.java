/*
 * Shows an empty-list panel with an image, a title, a description and a button. initParams reads
 * the XML attributes and has to run before initView, because initView applies those stored values
 * to the views it inflates. After construction, the setters change the text, the image and the
 * button, and setContentState changes the title and can reset the image.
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

import com.lanlatro.epark.R;

/**
 * 描述：  抽取通用list无数据，
 */
public class ListNoDataView extends LinearLayout {
    //暂无数据
    public static final int FLAG_IMG_TYPE_NO_DATA = 1;
    //数据解析失败
    public static final int FLAG_IMG_TYPE_FAIL_DATA = 2;
    //无网络
    public static final int FLAG_IMG_TYPE_NO_NET = 3;


    private ImageView messageImg;
    private TextView contentTx;
    private TextView descTx;
    private int topDistance;
    private float contentSize;
    //副标题字体大小
    private float contentDescSize;
    private int contentDescColor;
    private int contentColor;
    private boolean diffColor;

    private int bitmapNoData, bitmapNoNet, bitmapFail;
    public String contentDesc;
    public String content;
    private Button btnEmpty;

    public ListNoDataView(Context context) {
        super(context);
        initParams(context, null);
        initView(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParams(context, attrs);
        initView(context);
    }

    public ListNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams(context, attrs);
        initView(context);
    }

    public void initParams(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.List_No_Data);
        // Attributes are read by their index in the List_No_Data styleable. Each image falls back
        // to blank_no_record when the XML does not set one.
        bitmapNoData = typedArray.getResourceId(9, R.mipmap.blank_no_record);

        bitmapFail = typedArray.getResourceId(8, R.mipmap.blank_no_record);

        bitmapNoNet = typedArray.getResourceId(10, R.mipmap.blank_no_record);


        content = typedArray.getString(0);
        contentDesc = typedArray.getString(2);
        diffColor = typedArray.getBoolean(6, false);
        // The image's top margin defaults to 74 dp, converted to pixels.
        topDistance = typedArray.getDimensionPixelSize(7, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 74, getResources().getDisplayMetrics()));
        // -1 marks a size or colour that the XML left unset; initView applies only values other
        // than -1.
        contentSize = typedArray.getDimension(5, -1f);
        contentDescSize = typedArray.getDimension(4, -1f);
        contentColor = typedArray.getColor(1, -1);
        contentDescColor = typedArray.getColor(3, -1);
        typedArray.recycle();
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_no_list_data, this);
        messageImg = findViewById(R.id.no_data_img);
        contentTx = findViewById(R.id.no_data_content);
        descTx = findViewById(R.id.no_data_desc);
        btnEmpty = findViewById(R.id.btn_empty_submit);
        if (bitmapNoData != 0) {
            messageImg.setImageResource(bitmapNoData);
        }
        // A missing string attribute leaves the title and description set to "".
        contentTx.setText(TextUtils.isEmpty(content) ? "" : content);
        descTx.setText(!TextUtils.isEmpty(contentDesc) ? contentDesc : "");
        // The cast expects the image's layout params to be LinearLayout.LayoutParams.
        LayoutParams lp1 = (LayoutParams) messageImg.getLayoutParams();
        lp1.topMargin = topDistance;
        messageImg.setLayoutParams(lp1);
        if (contentSize != -1) {
            this.contentTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize);
        }
        if (contentDescSize != -1) {
            this.descTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentDescSize);
        }
        if (contentColor != -1) {
            this.contentTx.setTextColor(contentColor);
        }
        if (contentDescColor != -1) {
            this.descTx.setTextColor(contentDescColor);
        }
        // diffColor is applied after contentColor, so it wins when both are set.
        if (diffColor) {
            contentTx.setTextColor(getResources().getColor(R.color.main_content_color));
        }
    }

    public String getContentStr() {
        return this.content;
    }

    /**
     * Only when isNoInitContent is true is the text also stored, so getContentStr returns it; with
     * false the view changes but the stored content keeps its earlier value.
     */
    public void setContent(String content, boolean isNoInitContent) {
        if (isNoInitContent) {
            this.content = content;
        }
        this.contentTx.setText(content);
    }

    public void setContent(String content) {
        setContent(content, false);
    }

    public void setContentDesc(String contentDesc) {
        this.descTx.setText(contentDesc);
    }

    public void setImg(int resId) {
        this.messageImg.setImageResource(resId);
    }


    public void setBtnClick(String content, View.OnClickListener onClickListener) {
        // Empty text keeps the button's current label, and a null listener keeps any earlier one;
        // the button is made visible in every case.
        if (!TextUtils.isEmpty(content)) {
            btnEmpty.setText(content);
        }
        btnEmpty.setVisibility(View.VISIBLE);
        if (onClickListener != null) {
            btnEmpty.setOnClickListener(onClickListener);
        }
    }


    public Button getBtnEmpty() {
        return btnEmpty;
    }

    public void setContentState(int state, String text) {
        contentTx.setText(text);
        // Only the no-data state puts bitmapNoData back on the image; any other state value
        // changes just the title.
        if (FLAG_IMG_TYPE_NO_DATA == state) {
            messageImg.setImageResource(bitmapNoData);
        }
    }
}
