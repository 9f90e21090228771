/*
 * Recycler adapter for the bound-plates list that registers two delegates over the same data list.
 * The last position is drawn by BindPlatesGoItemView as the bind button, and every other position
 * by the plate delegate from BindPlatesItemView.get. Their isForViewType checks are exact
 * opposites, so each position matches exactly one delegate.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesAdapter extends MultiItemTypeAdapter<BindCarInfo> {
    BindPlatesGoItemView mBindPlatesGoItemView;
    BindPlatesItemView mBindPlatesItemView;

    public BindPlatesAdapter(Context context, List<BindCarInfo> datas) {
        super(context, datas);

        addItemViewDelegate(mBindPlatesGoItemView = new BindPlatesGoItemView(datas));
        addItemViewDelegate(mBindPlatesItemView = BindPlatesItemView.get(datas));
    }

    @Override
    public void onViewHolderCreated(ViewHolder holder, View itemView) {
        super.onViewHolderCreated(holder, itemView);

        ViewGroup.LayoutParams lp = itemView.getLayoutParams();


        itemView.setLayoutParams(lp);

    }

    /**
     * Only stores the limit on the button delegate; the change shows when that row is next bound.
     */
    public void onOverBindPlatesCount(boolean isOver, int maxCount, int bindCount) {
        if (mBindPlatesGoItemView != null)
            mBindPlatesGoItemView.onOverBindPlatesCount(isOver, maxCount, bindCount);
    }


}
