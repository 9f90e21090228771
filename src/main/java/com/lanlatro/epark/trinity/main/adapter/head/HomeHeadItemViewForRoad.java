/*
 * Takes the head item only when the configuration supports roadside parking and neither parking
 * lots nor charging, and then binds it with the road layout. The parent's bindEntry skips any
 * entry views that this layout lacks.
 */
package com.lanlatro.epark.trinity.main.adapter.head;

import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.Configurator;
import com.lanlatro.epark.configure.model.ItemConfigure;
import com.lanlatro.epark.configure.model.TrinityConfigure;

/**
 * Variant for a city with roadside parking only: one large roadside parking entry.
 */
public class HomeHeadItemViewForRoad extends HomeHeadItemView {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.trinity_item_home_head_road;
    }

    @Override
    public boolean isForViewType(ItemConfigure item, int position) {
        TrinityConfigure trinity = Configurator.trinity();
        return "ITEM_HOME_HEAD".equals(item.getFlag()) && trinity.isSupportRoadParking()
                && !trinity.isSupportParkingLot() && !trinity.isSupportCharging();
    }
}
