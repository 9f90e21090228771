/*
 * Binds a parking lot NearInfo into item_near_park_lot, showing its name, its address followed by
 * its distance, and its remaining spaces. It takes only items whose isParkType is true.
 */
package com.lanlatro.epark.near.adapter.rv.berth;

import android.widget.TextView;

import com.lanlatro.epark.R;
import com.lanlatro.epark.http.mode.trinity.NearInfo;
import com.lanlatro.epark.publics.http.utils.MajorEx;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class BerthListItemOneFroRv implements ItemViewDelegate<NearInfo> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_near_park_lot;
    }

    @Override
    public boolean isForViewType(NearInfo item, int position) {
        return item.isParkType();
    }

    @Override
    public void convert(ViewHolder holder, NearInfo entity, int position) {
        TextView mAddDetailTv = (TextView) holder.getView(R.id.address_detail_tv);
        TextView mDistanceTv = (TextView) holder.getView(R.id.distance_tv);
        TextView mEmptyCountTv = (TextView) holder.getView(R.id.park_empty_count_tv);
        mAddDetailTv.setText(entity.getName());
        // The address first passes through MajorEx.getNotEmptyStr and is then joined to the
        // distance string with six spaces, so both appear in one text view.
        mDistanceTv.setText(MajorEx.getNotEmptyStr(entity.getAddress()).concat("      ").concat(entity.getDistanceString()));
        mEmptyCountTv.setText(entity.getRest());

        if ("zhuzhou".equals("zhenjiang")) {
            holder.setText(R.id.near_park_total_tips, "总车位");
            mEmptyCountTv.setText(entity.getTotal());
        }
    }
}
