/*
 * Declares view callbacks for advertisement loading: one receives the data, its entries and a top
 * entry, and the other reports failure.
 */
package com.lanlatro.epark.login.interfaces;

import com.lanlatro.epark.entity.AdvertiseData;
import com.lanlatro.epark.entity.AdvertiseInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface AdvertiseContractZj {
    interface IViewSub extends IView {
        void onAdvertiseResult(AdvertiseData data, List<AdvertiseInfo> infos,AdvertiseInfo topEntity);

        void onAdvertiseError();
    }
}
