package com.lanlatro.epark.activity.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * ListView adapter over a list: each row is the layout of getLayoutId, held in a ViewHolderBee,
 * and filled by conver.
 */
public abstract class CommonBaseAdapter<T> extends BaseAdapter {

    private Context mContext;
    private List<T> mDatas;

    public CommonBaseAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mDatas;
    }

    public void setData(List<T> datas) {
        // Replaces the list without notifying; call notifyDataSetChanged afterwards.
        mDatas = datas;
    }

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Only called for positions below getCount, so a null list never reaches here.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions and change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBee holder = ViewHolderBee.get(mContext, convertView, parent, getLayoutId(), position);
        // conver runs on every getView call, so it must set every view it uses.
        conver(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /**
     * The row layout.
     */
    public abstract int getLayoutId();

    /**
     * Fills a row with its item.
     */
    public abstract void conver(ViewHolderBee holder, T item, int position);
}
