/*
 * Lists the callbacks a parking-lot berth view implements beyond IView: an image URL with a defMsg
 * string, pricing rule text, lot data, discount entries and a failure state.
 */
package com.lanlatro.epark.near.interfaces;

import com.lanlatro.epark.http.entity.ParkInfoModel;
import com.lanlatro.epark.http.entity.RoadDataModel;
import com.lanlatro.epark.publics.interfaces.IView;

import java.util.List;

/**
 * 功能：停车场车位
 */
public interface BerthParkLotContract {

    interface IViewSub extends IView {

        //显示车位图片
        void displayBenthImg(String imgUrl, String defMsg);

        //展示计费规则
        void setCostRuleUI(String content);

        //请求失败
        void setFailUI();

        //显示数据
        void setPriceData(ParkInfoModel.DataEntity mDataModel);

        //显示折扣信息
        void setBerthDiscount(List<RoadDataModel.DataEntity.DiscountInfo> discountlist);
    }
}
