/*
 * Logo row delegate that claims items whose layoutType equals the logo value and shows a static
 * layout, so convert binds nothing from the item.
 */
package com.lanlatro.epark.main.adapter.rv.parkfrag;

import android.text.TextUtils;

import com.lanlatro.epark.R;
import com.lanlatro.epark.main.entity.MainItemInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * logo的item
 */

public class ItemLogoItemForRv implements ItemViewDelegate<MainItemInfo> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.main_logo_item_info;
    }

    @Override
    public boolean isForViewType(MainItemInfo item, int position) {
        // A null or empty layoutType short-circuits to false before equals is called.
        return TextUtils.isEmpty(item.layoutType) ? false : item.layoutType.equals(MainItemInfo.LayoutLogo);
    }

    @Override
    public void convert(ViewHolder holder, MainItemInfo res, int position) {

    }
}
