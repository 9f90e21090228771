// Stand-in for the com.zhy base-adapter library's ItemViewDelegateManager, written for this project:
// keeps the delegates of an adapter, each under its view type, and picks the one for an item.
package com.zhy.adapter.recyclerview.base;

import android.util.SparseArray;

public class ItemViewDelegateManager<T> {

    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) {
            delegates.put(delegates.size(), delegate);
        }
        return this;
    }

    /**
     * The last added delegate that takes the item gives the type.
     */
    public int getItemViewType(T item, int position) {
        // The last added delegate is asked first, so a later, narrower one wins over an earlier one.
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public void convert(ViewHolder holder, T item, int position) {
        // The library binds via the first added matching delegate; here the holder's type picks.
        ItemViewDelegate<T> delegate = delegates.get(holder.getItemViewType());
        if (delegate == null) {
            delegate = delegates.get(getItemViewType(item, position));
        }
        delegate.convert(holder, item, position);
    }
}
