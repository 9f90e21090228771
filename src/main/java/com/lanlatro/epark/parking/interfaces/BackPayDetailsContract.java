/*
 * Back-pay details view contract: the view switches its layout on whether data exists and receives
 * the loaded ResBackDetail.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.interfaces.IView;

public interface BackPayDetailsContract {
    interface IViewSub extends IView {
        void showViews(boolean isNoData);

        void setData(ResBackDetail data);
    }
}
