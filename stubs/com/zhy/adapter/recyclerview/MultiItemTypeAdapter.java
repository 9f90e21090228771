// Stand-in for the com.zhy base-adapter library's MultiItemTypeAdapter, written for this project:
// a RecyclerView adapter over a list whose rows are drawn by the delegates added to it; the
// delegate added last that takes an item draws it. Item clicks and long clicks go to the listener set.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ItemViewDelegateManager;
import com.zhy.adapter.recyclerview.base.ItemViewGridDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected List<T> mList;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mList = datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return mItemViewDelegateManager.getItemViewType(getListItem(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate<T> delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, delegate.getItemViewLayoutId());
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(holder);
        return holder;
    }

    /**
     * Called once for each new row, before it is first bound.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mItemViewDelegateManager.convert(holder, getListItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getListCount();
    }

    /**
     * The number of rows; subclasses that hide items count only the shown ones.
     */
    public int getListCount() {
        // A null list counts as empty here; the library's adapter would throw.
        return mList == null ? 0 : mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> list) {
        mList = list;
    }

    /**
     * The item of a row.
     */
    public T getListItem(int position) {
        return mList.get(position);
    }

    protected void setListener(final ViewHolder viewHolder) {
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, viewHolder.getAdapterPosition());
                }
                return false;
            }
        });
    }

    /**
     * On a grid, rows drawn by an ItemViewGridDelegate take the cells it asks for; other rows keep
     * the span size the grid had before.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The library's adapter sets no span lookup; this one wraps the grid's.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup oldLookup = gridLayoutManager.getSpanSizeLookup();
            // Attached again (e.g. set as adapter once more): the grid's own lookup is kept, not ours.
            if (oldLookup instanceof MultiItemTypeAdapter.GridSpanSizeLookup) {
                oldLookup = ((MultiItemTypeAdapter.GridSpanSizeLookup) oldLookup).fallback;
            }
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(gridLayoutManager, oldLookup));
        }
    }

    private class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final GridLayoutManager gridLayoutManager;
        final GridLayoutManager.SpanSizeLookup fallback;

        GridSpanSizeLookup(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup fallback) {
            this.gridLayoutManager = gridLayoutManager;
            this.fallback = fallback;
        }

        @Override
        public int getSpanSize(int position) {
            if (position >= 0 && position < getItemCount()) {
                int viewType = getItemViewType(position);
                ItemViewDelegate<T> delegate = mItemViewDelegateManager.getItemViewDelegate(viewType);
                if (delegate instanceof ItemViewGridDelegate) {
                    return ((ItemViewGridDelegate<T>) delegate).getSpanSize(viewType, getListItem(position), position, gridLayoutManager.getSpanCount());
                }
            }
            return fallback != null ? fallback.getSpanSize(position) : 1;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
