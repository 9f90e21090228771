// Stand-in for the com.zhy base-adapter library's CommonAdapter, written for this project:
// a MultiItemTypeAdapter whose rows all share one layout, bound by convert.
package com.zhy.adapter.recyclerview;

import android.content.Context;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    /**
     * The library's constructor takes the layout id; here subclasses return it.
     */
    public CommonAdapter(Context context, List<T> datas) {
        super(context, datas);
        // The layout is asked for when a row is made, so subclass fields are set by then.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return CommonAdapter.this.getItemViewLayoutId();
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract int getItemViewLayoutId();

    protected abstract void convert(ViewHolder holder, T t, int position);
}
