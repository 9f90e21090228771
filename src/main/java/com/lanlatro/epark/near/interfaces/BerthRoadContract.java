/*
 * Callbacks for the road-section berth view: toggling its button, taking the section details
 * model, and taking the monitoring list as a ResBerthRecord, the type BerthRoadModel.reqBerthList
 * emits.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.near.entity.ResBerthRecord;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * 功能：路段车位监控
 */
public interface BerthRoadContract {

    interface IViewSub extends IView {
        //设置按钮显示
        void setBtnEnable(boolean enable);

        //车位总览数据、其他信息数据、 计价规则。
        void handleDetailsData(RoadDataModel mDataModel);

        //车位监控
        void handleMonitorData(ResBerthRecord response);
    }
}
