/*
 * Declares the discount view contract: an IView sub-interface whose one callback,
 * showDiscountInfo, takes a ResDiscountDataEntity.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.mine.entity.ResDiscountDataEntity;
import com.lanlatro.epark.publics.interfaces.IView;

/**
 * Describe:我的优惠接口
 */

public interface DiscountContract {
    public interface IViewSub extends IView{
        void showDiscountInfo(ResDiscountDataEntity resDiscountDataEntity);
    }
}
