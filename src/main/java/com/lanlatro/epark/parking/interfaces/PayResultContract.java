/*
 * Pay result view contract: a share dialog fed by a promotion entity, plus paired error and
 * success callbacks for loading ad images delivered as a JZImageEntity list.
 */
package com.lanlatro.epark.parking.interfaces;

import com.lanlatro.epark.parking.entity.JZImageEntity;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public interface PayResultContract {
    interface IViewSub extends IView {

        void showShareDialog(ResPromotionEntity res);

        void onLoadADError();

        void onLoadADSuccess(List<JZImageEntity> imgFilePaths);
    }
}
