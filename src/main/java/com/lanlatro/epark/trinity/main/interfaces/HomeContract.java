package com.lanlatro.epark.trinity.main.interfaces;

import com.lanlatro.epark.http.mode.trinity.BaseInfoModel;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Callbacks from the home presenter to the home screen for user info, plate binding status and the
 * first parking record.
 */
public interface HomeContract {

    /**
     * The expected order is a request, then data start, then data complete for each user info
     * load.
     */
    interface IViewSub extends IView {
        /**
         * 请求用户信息.
         *
         * @param isFirst
         */
        void onReqBaseInfo(boolean isFirst);

        /**
         * 请求用户信息完成.
         *
         * @param baseInfoModel
         */
        void onHandleDataStart(BaseInfoModel baseInfoModel);

        /**
         * 处理用户信息完成.
         *
         * @param baseInfoModel
         * @param isEmpty
         */
        void onHandleDataComplete(BaseInfoModel baseInfoModel, boolean isEmpty);

        /**
         * 用户车牌状态.
         *
         * @param baseInfoModel
         * @param canBind  是否可以绑定
         * @param isBinded 是否已绑定车牌
         */
        void onRequestComplete(BaseInfoModel baseInfoModel, boolean canBind, boolean isBinded);

        /**
         * 超过车牌限制数。
         *
         * @param isFirst
         * @param count    车牌数
         * @param surplus  剩余可添加的车牌数
         */
        void onOverBindPlatesCount(boolean isFirst, int count, int surplus);

        /**第一条停车记录.
         * @param model
         */
        void onHandleFirstStop(ResPromotionEntity model);
    }
}
