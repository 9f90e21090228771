package com.lanlatro.epark.publics.helper.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * Item click listener for the RecyclerView adapters: a click does nothing until overridden, a long
 * click is not handled.
 */
public class ItemClickListenerForRv implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Left empty so a subclass overrides only the click.
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
