/*
 * Delegate that draws every row of the plates list except the last, showing the formatted plate
 * plus the verified and energy badges. get passes this class, List.class and the list to
 * Subclass.getObject, and falls back to a direct constructor call when that returns null.
 */
package com.lanlatro.epark.trinity.home.adapter;

import android.view.View;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.Subclass;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BindPlatesItemView implements ItemViewDelegate<BindCarInfo>, Subclass.Mark {

    private List<BindCarInfo> mDatas;

    public static BindPlatesItemView get(List<BindCarInfo> datas) {
        BindPlatesItemView platesItemView = Subclass.getObject(BindPlatesItemView.class, List.class, datas);
        if (platesItemView == null)
            platesItemView = new BindPlatesItemView(datas);
        return platesItemView;
    }

    public BindPlatesItemView(List<BindCarInfo> datas) {
        this.mDatas = datas;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_bind_plates;
    }

    @Override
    public boolean isForViewType(BindCarInfo item, int position) {
        // Complement of the button delegate's test, so the final list entry never renders as a
        // plate.
        return mDatas.size() - 1 != position;
    }

    @Override
    public void convert(ViewHolder holder, BindCarInfo item, int position) {
        String carnumber = item.getCarnumberFormat();
        // A null formatted plate shows "--" instead of empty text.
        holder.setText(R.id.page_bind_plates_number, carnumber != null ? carnumber : "--");

        holder.setVisible(R.id.page_bind_plates_verified, item.isVerified() ? View.VISIBLE : View.GONE);
        holder.setVisible(R.id.page_bind_plates_energy, item.isEnergyCar() ? View.VISIBLE : View.GONE);
        // Energy cars get the energy background and all others the normal one; badges and
        // background are set on every bind, so recycled rows don't keep a previous car's state.
        holder.setBackgroundRes(R.id.page_bind_plates_layout,

                item.isEnergyCar() ? R.drawable.bg_bind_plates_energy : R.drawable.bg_bind_plates_normal);

        if ("huzhou".equals("zhenjiang"))
            if ("2".equals(item.getVehicletype())) {
                holder.setBackgroundRes(R.id.page_bind_plates_layout,R.drawable.bg_bind_plates_yellow);
            }

    }
}
