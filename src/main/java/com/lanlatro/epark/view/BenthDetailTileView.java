/*
 * A list item header that inflates benth_detail_title and fills three text fields: content, time
 * and an optional extra one. Content and time show an empty label for null or empty input, while
 * the extra field is also hidden.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatro.epark.R;

/**
 * 
 * @描述 泊位详情 列表item 标题
 */

public class BenthDetailTileView extends FrameLayout {
    private TextView mTvContent;
    private TextView mTvTime;
    private TextView mTvOther;

    public BenthDetailTileView(Context context) {
        this(context, null);
    }

    public BenthDetailTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Attaches the layout's views to this FrameLayout, so the lookups below find them.
        inflate(context, R.layout.benth_detail_title, this);

        mTvContent = (TextView) findViewById(R.id.item_title_content);
        mTvTime = (TextView) findViewById(R.id.item_title_time);
        mTvOther = (TextView) findViewById(R.id.item_title_other);

    }

    public void setTvTime(String time) {
        // Unlike setTvOther, clearing the time leaves the field visible.
        mTvTime.setText(TextUtils.isEmpty(time) ? "" : time);
    }

    public void setTvContent(String content) {
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * Empty input hides the field but keeps its space. A later non-empty value makes it
     * visible again.
     */
    public void setTvOther(String other) {
        if (!TextUtils.isEmpty(other)) {
            mTvOther.setText(other);
            mTvOther.setVisibility(VISIBLE);
        } else {
            mTvOther.setText("");
            mTvOther.setVisibility(INVISIBLE);
        }

    }
}
