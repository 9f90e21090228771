/*
 * Builds the About list adapter from the head-row delegate and the common-row delegate, whose flag
 * tests split the items between them.
 */
package com.lanlatro.epark.mine.adapter;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;

import java.util.List;

public class AboutUsAdapter extends ItemConfigureAdapter {

    public AboutUsAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        addItemViewDelegate(new AboutHeadItemView());
        addItemViewDelegate(new AboutCommonItemView());
    }
}
