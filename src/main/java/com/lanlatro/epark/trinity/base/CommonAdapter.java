/*
 * Base ListView adapter over a public list that recycles row views: getView inflates the layout
 * from getItemLayoutRes only when no convertView is offered, asks the subclass for a holder
 * through onBindHolder, and parks that holder in the view's tag. Every call, for a new or a
 * recycled view, then goes to onBindView with the item at that position, so subclasses look up
 * views once and fill in data on each bind.
 */
package com.lanlatro.epark.trinity.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T, VH extends CommonAdapter.ViewHolder> extends BaseAdapter {
    public List<T> list;

    public CommonAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Goes through getCount, so a null list reads as empty as well as an empty one.
     */
    public boolean isEmpty() {
        return getCount() <= 0;
    }

    @Override
    public int getCount() {
        return list != null && !list.isEmpty() ? list.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int posotion) {
        return posotion;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutRes(), parent, false);
            // onBindHolder runs once per inflated view, and what it returns must be a VH, because
            // recycled views are cast back to VH from their tag.
            holder = onBindHolder(parent, convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        onBindView(holder, parent.getContext(), getItem(position), position);
        return convertView;
    }

    @LayoutRes
    protected abstract int getItemLayoutRes();

    protected abstract VH onBindHolder(ViewGroup container, View itemView, int position);

    protected abstract void onBindView(VH holder, Context context, T item, int position);

    public class ViewHolder {
        public ViewHolder(View itemView) {
        }
    }
}
