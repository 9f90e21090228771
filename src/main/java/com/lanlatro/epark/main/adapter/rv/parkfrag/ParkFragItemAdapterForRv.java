/*
 * Park screen list adapter that registers nine row delegates on the multi-type base adapter; each
 * delegate matches one layoutType value, so an item's layoutType alone picks its row layout and
 * binding.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.content.Context;

import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.List;

public class ParkFragItemAdapterForRv extends MultiItemTypeAdapter<MainItemInfo> {
    public ParkFragItemAdapterForRv(Context context, List<MainItemInfo> datas) {
        super(context, datas);

        addItemViewDelegate(new ItemNewsParkFragItemForRv());//新闻
        addItemViewDelegate(new ItemTwoParkFragItemForRv());//预约
        addItemViewDelegate(new ItemOneParkFragItemForRv());//其他的
        addItemViewDelegate(new ItemAboutPayParkFragItemForRv());//自动上传车牌
        addItemViewDelegate(new ItemToRechargeParkFragItemForRv());//去充值
        addItemViewDelegate(new ItemToParkFragItemForRv());//去停车
        addItemViewDelegate(new ItemLogoItemForRv());//广告logo
        addItemViewDelegate(new ItemEmptyFragItemForRv());//空白
        addItemViewDelegate(new ItemZZItemForRv());//流程
    }


    /**
     * Looks up the view type for the position, then returns the delegate registered under that
     * type in the base class's delegate manager, letting callers see which delegate renders a row.
     */
    public ItemViewDelegate getItemViewDelegate(int position) {
        int itemViewType = getItemViewType(position);
        return mItemViewDelegateManager.getItemViewDelegate(itemViewType);
    }


}
