// Stand-in for the com.zhy base-adapter library's ItemViewDelegate, written for this project:
// one kind of row of a MultiItemTypeAdapter (its layout, which items it draws, how it binds them).
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
