/*
 * Recycler adapter over ItemConfigure entries that hides every entry failing onShowItem. The
 * count, the position lookup and the flag search each walk mList and skip hidden entries, so
 * adapter positions refer only to shown items. Overriding onShowItem changes all three at once.
 */
package com.lanlatro.epark.trinity.base;

import android.content.Context;

import com.lanlatro.epark.configure.model.ItemConfigure;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ItemConfigureAdapter extends MultiItemTypeAdapter<ItemConfigure> {

    public ItemConfigureAdapter(Context context, List<ItemConfigure> datas) {
        super(context, datas);
    }

    /**
     * Returns the item's row among shown items, or -1 when none match.
     */
    public int indexItem(String flag) {
        // Starts at -1 so the first shown item becomes 0; with [A shown, B hidden, C shown], C's
        // flag yields 1, and B's flag yields -1 because hidden entries are never compared.
        int index = -1;
        if (flag != null && mList != null) {
            for (ItemConfigure item : mList) {
                if (onShowItem(item)) {
                    index++;
                    if (flag.equals(item.getFlag())) {
                        return index;
                    }
                }
            }

        }
        return -1;
    }

    @Override
    public int getListCount() {
        int count = 0;
        if (mList != null) {
            for (ItemConfigure item : mList) {
                if (onShowItem(item))
                    count++;
            }
        }
        return count;
    }

    @Override
    public ItemConfigure getListItem(int position) {
        if (mList != null) {
            int index = 0;
            for (ItemConfigure item : mList) {
                if (onShowItem(item)) {
                    if (index == position) {
                        return item;
                    }
                    index++;
                }
            }
        }
        // Reached only when position is not below the count of shown items, or when mList is null.
        return super.getListItem(position);
    }

    protected boolean onShowItem(ItemConfigure item) {
        return item.isShow();
    }


}
