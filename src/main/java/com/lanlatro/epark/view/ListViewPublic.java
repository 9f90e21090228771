/*
 * A list view that adds nothing to BaseListView; its three constructors pass their arguments
 * straight up, so it can be built in code or declared in a layout file.
 */
package com.lanlatro.epark.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lanlatro.epark.activity.base.BaseListView;

/**
 * 描述：列表
 */
public class ListViewPublic extends BaseListView {



    /**
     *  引入布局里面写的 就要带这个构造方法
     * @param context
     * @param attrs
     */
    public ListViewPublic(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This form also receives a default style attribute and hands it to the base class unchanged.
     */
    public ListViewPublic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ListViewPublic(Context context) {
        super(context);
    }
}
