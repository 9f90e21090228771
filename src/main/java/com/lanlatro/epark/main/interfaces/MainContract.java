/*
 * Callbacks a main-screen view gives its presenter: news list, network state and error, per-item
 * red dots, an overlay toggle, the current parking order, balance text and a first-parking
 * promotion.
 */
package com.lanlatro.epark.main.interfaces;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfoModel;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

public interface MainContract {

    interface IViewSub extends IView {

        void closeCountText();

        void setListNews(ResBaseList<ParkConsuInfo> listData);

        void setNetView(boolean isShow);

        void showNetError();

        /**
         * The int is an item type code like those in MainItemInfo, so a red dot is addressed by
         * item, not by list position.
         */
        void setRedFlag(int mainItemType, boolean isShow);

        void setMongoliaLayer(boolean isShow);

        void setStateData(ParkingOrderInfoModel mParkStateInfo);

        void setUserMoney(String money);

        void showFirstStop(ResPromotionEntity promotionEntity);

    }
}
