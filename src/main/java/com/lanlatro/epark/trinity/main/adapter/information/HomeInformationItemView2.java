/*
 * Version-2 information row: it uses a different outer layout and HomeInformationAdapter2 for the
 * inner list, and inherits the binding and click handling.
 */
package com.lanlatro.epark.trinity.main.adapter.information;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.http.mode.trinity.ArticleMapInfo;

import java.util.List;

public class HomeInformationItemView2 extends HomeInformationItemView {
    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        // Any item with this flag and version code 2 also passes the base delegate's test.
        return "ITEM_HOME_INFORMATION".equals(item.getFlag()) && item.getVersionCode() == 2;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_information2;
    }

    @Override
    protected HomeInformationAdapter getHomeInformationAdapter(Context context, List<ArticleMapInfo> articleMapInfoList) {
        return new HomeInformationAdapter2(context,articleMapInfoList);
    }
}
