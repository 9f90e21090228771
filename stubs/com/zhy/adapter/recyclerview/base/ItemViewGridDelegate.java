// Stand-in for the com.zhy base-adapter library's ItemViewGridDelegate, written for this project:
// a row kind that also says how many cells of a GridLayoutManager it takes.
package com.zhy.adapter.recyclerview.base;

public abstract class ItemViewGridDelegate<T> implements ItemViewDelegate<T> {

    /**
     * @param maxSpanCount the grid's span count
     */
    public abstract int getSpanSize(int viewType, T item, int position, int maxSpanCount);
}
