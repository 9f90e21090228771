/*
 * Caches list-item views for an adapter's getView. get reuses the holder stored in a recycled
 * convertView's tag or inflates a new row, getView looks up each child view once and memoises it,
 * and the chained setters fill the row. The holder stays bound to its row view, so cached children
 * stay valid across reuse while only the position is updated.
 */
package com.lanlatro.epark.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表（ListView、GridView）项的控件缓存
 */
public class ViewHolderBee {

    /**
     * Child views keyed by id. A failed lookup stores null, so later calls for that id search the
     * row again.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolderBee(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        // attachToRoot false leaves adding the row to the list itself, while the parent still
        // supplies the layout params.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 复用convertView上的ViewHolderBee，没有时新建
     */
    public static ViewHolderBee get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A tag that is not a ViewHolderBee means the view holds something else, so a fresh row is
        // inflated and that view is not reused.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolderBee)) {
            return new ViewHolderBee(context, parent, layoutId, position);
        }
        ViewHolderBee holder = (ViewHolderBee) convertView.getTag();
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    public int getPosition() {
        return mPosition;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolderBee setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * 显示文本，其中与query相同的部分用color标出
     */
    public ViewHolderBee setTextQuery(int viewId, String text, String query, int color) {
        TextView view = getView(viewId);
        if (text == null || TextUtils.isEmpty(query)) {
            view.setText(text);
            return this;
        }
        SpannableString span = new SpannableString(text);
        // Marks every non-overlapping occurrence, case-sensitively: query "aa" in "aaaa" colours
        // positions 0–1 and 2–3.
        int start = text.indexOf(query);
        while (start >= 0) {
            span.setSpan(new ForegroundColorSpan(color), start, start + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = text.indexOf(query, start + query.length());
        }
        view.setText(span);
        return this;
    }

    public ViewHolderBee setTextClick(int viewId, String text, View.OnClickListener listener) {
        TextView view = getView(viewId);
        view.setText(text);
        view.setOnClickListener(listener);
        return this;
    }

    public ViewHolderBee setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * visible为true时显示各控件，否则隐藏（GONE）
     */
    public ViewHolderBee setViewsGone(int[] viewIds, boolean visible) {
        for (int id : viewIds) {
            View view = getView(id);
            // The null check lets the id list include views that this row's layout does not
            // contain.
            if (view != null) {
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
        return this;
    }
}
