/*
 * Fills a grid with city names, taking the suffix-stripped name from each entity. It also
 * remembers the last nonzero measured width of a city label so callers can read it through
 * getWidth.
 */
package com.lanlatro.epark.parking.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.activity.base.CommonBaseAdapter;
import com.lanlatro.epark.parking.entity.SelectCityEntity;
import com.lanlatro.epark.util.ViewHolderBee;

import java.util.List;

public class CitySelectionAdapter extends CommonBaseAdapter<SelectCityEntity> {

    /**
     * Stays 0 until conver sees a label that has already been measured; a label reporting 0 leaves
     * the stored width unchanged.
     */
    private int width;

    public CitySelectionAdapter(Activity mContext, List<SelectCityEntity> mDatas) {
        super(mContext, mDatas);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_city_select_gridview;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void conver(ViewHolderBee mHolder, SelectCityEntity info, int position) {
        TextView textView = (TextView) mHolder.getView(R.id.tv_city_select);
        int currWidth = textView.getMeasuredWidth();
        if (currWidth > 0) {
            width = currWidth;
        }
        textView.setText(info.getCitynameClearSuffix());
    }
}
