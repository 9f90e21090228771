/*
 * Declares the view callbacks for applying for a card: the card type list, the bound plate list,
 * and the end of an add request.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.CardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class CardApplyContract {

    public interface IViewSub extends IView {

        /**
         * 包月年卡列表
         * @param cardTypeList 包月年卡类型列表
         */
        void onCardTypeData(List<CardTypeInfo> cardTypeList);

        /**
         * 已绑定车牌列表
         * @param bindCarList 已绑定车列表
         */
        void onBindPlateData(List<BindCarInfo> bindCarList);

        /**
         * Called once a card has been added, with the card id and pay way passed as plain strings.
         */
        void onAddCardComplete(String cardid,String payway);
    }
}
