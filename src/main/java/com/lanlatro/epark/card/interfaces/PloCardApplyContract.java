/*
 * Declares the view callbacks for applying for a Plo card, in the same shape as the card apply
 * contract but with PloCardTypeInfo as the type list.
 */
package com.lanlatro.epark.card.interfaces;

import com.lanlatro.epark.entity.PloCardTypeInfo;
import com.lanlatro.epark.http.mode.trinity.BindCarInfo;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

public class PloCardApplyContract {

    public interface IViewSub extends IView {

        /**
         * 包月年卡列表
         * @param cardTypeList 包月年卡类型列表
         */
        void onCardTypeData(List<PloCardTypeInfo> cardTypeList);

        /**
         * 已绑定车牌列表
         * @param bindCarList 已绑定车列表
         */
        void onBindPlateData(List<BindCarInfo> bindCarList);

        /**
         * Unlike the card apply callback, completion passes only the card id and no pay way.
         */
        void onAddCardComplete(String cardid);
    }
}
