/*
 * A list item that inflates benth_detail_content and shows a time and a content text. The plain
 * setters turn null or empty strings into an empty label, while setTvTimeHtml shows styled text as
 * given.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 
 * @描述 泊位详情列表item  内容
 */

public class BenthDetailContentView extends FrameLayout {

    private TextView mTvContent;
    private TextView mTvTime;

    public BenthDetailContentView(Context context) {
        this(context, null);
    }

    public BenthDetailContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        inflate(context, R.layout.benth_detail_content, this);

        mTvTime = (TextView) findViewById(R.id.item_content_time);
        mTvContent = (TextView) findViewById(R.id.item_contnet_content);
    }

    public void setTvTimeHtml(SpannableStringBuilder time) {
        mTvTime.setText(time);
    }

    public void setTvTime(String time) {
        // Null and empty both clear the label rather than leave old text.
        mTvTime.setText(TextUtils.isEmpty(time) ? "" : time);
    }

    public void setTvContent(String content) {
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
    }
}
