/*
 * Builds the shortcut grid's multi-type adapter: items the shortcut delegate accepts are drawn as
 * shortcut cells, and items it rejects by their empty flag go to the blank-spot delegate.
 */
package com.lanlatro.epark.trinity.main.adapter.shortcut;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.trinity.base.ItemConfigureAdapter;
import com.lanlatro.epark.trinity.main.adapter.HomeEmptyItemView;

import java.util.List;

public class HomeShortcutAdapter extends ItemConfigureAdapter {
    public HomeShortcutAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
        addItemViewDelegate(new HomeShortcutItemView());
        //空白点位
        addItemViewDelegate(new HomeEmptyItemView());
    }
}
