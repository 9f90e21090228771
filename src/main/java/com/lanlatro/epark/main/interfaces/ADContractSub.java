/*
 * Contract pairing a view that shows an interstitial ad or reports that loading it failed with a
 * presenter that fetches ad data by tag and handles show and click events.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.entity.ADInfo;
import com.lanlatro.epark.publics.interfaces.IView;

public interface ADContractSub {


    interface ADContractSubView extends IView {

        // 显示插屏广告
        void showInsertScreen(ADInfo mADInfo);

        // 停车广告 查询插屏广告失败
        void onAdvertiseError();

    }

    interface ADPresenterSub {


        void onClickInsertScreenLisener(final ADInfo mADInfo);


        void onShowInsertScreenLisener(final ADInfo mADInfo);


        // 获取插屏数据
        void getInsertScreenData(String tag);
    }
}
