/*
 * Declares view callbacks that receive car service entries, one list for a banner and one for the
 * services list.
 */
package com.lanlatro.epark.trinity.home.interfaces;

import com.lanlatro.epark.publics.interfaces.IView;
import com.lanlatro.epark.trinity.entity.ResCarServicesInfo;

import java.util.List;

public interface CarServicesContract {

    interface IViewSub extends IView {
        void showBannerList(List<ResCarServicesInfo> list);
        void showServicesList(List<ResCarServicesInfo> list);
    }
}
