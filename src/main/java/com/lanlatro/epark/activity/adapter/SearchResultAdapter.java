/*
 * Fills one search result row with the park name, a distance with its unit and the address. The
 * last search text and the theme colour go along with the name, and every row gets the same grey
 * image.
 */
package com.lanlatro.epark.activity.adapter;

import android.content.Context;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.http.mode.SearchResultEntity;
import com.lanlatro.epark.near.ui.activity.SearchActivity;
import com.lanlatro.epark.util.MathsUtil;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

/**
 * 类描述：搜索结果适配器
 */
public class SearchResultAdapter extends CommonBaseAdapter<SearchResultEntity> {

    public SearchResultAdapter(Context context, List<SearchResultEntity> mDatas) {
        super(context, mDatas);
    }

    @Override
    public void conver(ViewHolderBee helper, SearchResultEntity item, int position) {
        String distance = "";
        // Only distances above 1000 switch to kilometres: 1500 becomes 1.5 and gets "km". Exactly
        // 1000 is still passed in metres with "m".
        if (item.distance > 1000) {
            double distanceKm = item.distance / 1000.0;
            distance = MathsUtil.formatDistanceData(distanceKm + "") + "km";
        } else {
            distance = MathsUtil.formatDistanceData(item.distance + "") + "m";
        }

        helper.setTextQuery(R.id.tv_park_name, item.ploname, SearchActivity.lastSearch, getContext().getResources().getColor(R.color.theme_01))
                .setText(R.id.tv_distance, distance)
                .setText(R.id.tv_park_address, item.address);

        helper.setImageResource(R.id.iv_park_image, R.mipmap.nearby_list_lubian_ic_gray);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }
}
