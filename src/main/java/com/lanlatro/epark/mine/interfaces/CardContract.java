/*
 * Declares a contract whose nested interface extends IView and adds one callback, loadData, which
 * takes a list of CardEntity objects.
 */
package com.lanlatro.epark.mine.interfaces;

import com.lanlatro.epark.http.entity.CardEntity;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 描述:我的停车卡view接口
 */

public interface CardContract {
    interface IPresenter extends IView{
        void loadData(List<CardEntity>listBeans);
    }
}
