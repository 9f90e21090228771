/*
 * Gson-mapped result of starting a park: berth, order, timing and charge strings, the allowPark
 * flag, and lists of supported vehicle types and pay methods. The helper methods turn those lists
 * and the activity flag into plain booleans, so callers need no null checks. The activityresult
 * and parkmsg fields carry no annotation.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 开始泊车
 */
public class ResPark extends ResBase {
    /**
     * Value of allowPark that means parking is allowed; compare against it rather than the literal
     * 1.
     */
    public static final int ALLOW_PARK_FLAG = 1;
    @SerializedName("IllegalTimes")
    public String IllegalTimes;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("berthtypename")
    public String berthtypename;
    @SerializedName("orderid")
    public String orderid;
    @SerializedName("ordercode")
    public String ordercode;
    @SerializedName("parktime")
    public String parktime;
    @SerializedName("times")
    public String times;// (停车时长单位：30)
    @SerializedName("price")
    public String price;
    @SerializedName("chargetime")
    public String chargetime;// 计费单位时间（30分钟）
    @SerializedName("endtime")
    public String endtime;// 泊位允许最长停车时间，为空表示无限制时间
    @SerializedName("endtype")
    public String endtype;// 泊位个体类型0板1电
    /**
     * Parsed as a long, so the yyyyMMddHHmmss value arrives as a 14-digit number that must be
     * split into digit groups, not read as epoch milliseconds.
     */
    @SerializedName("intime")
    public long intime;// 进场时间，格式yyyyMMddHHmmss
    @SerializedName("sTime")
    public String sTime;
    @SerializedName("eTime")
    public String eTime;
    @SerializedName("chargeTip")
    public String chargeTip;//收费提示
    @SerializedName("chargerule")
    public String chargerule;//收费规则
    @SerializedName("needpaytimespan")
    public String needpaytimespan;//需提前缴费提示
    @SerializedName("endparktime")
    public String endparktime;//停车最大时间
    @SerializedName("comid")
    public String comid;//优惠券使用Id
    @SerializedName("bespeakTips")
    public String bespeakTips;//预约提订单支付提示
    /**
     * Primitive int, so a missing key gives 0, the not-allowed value.
     */
    @SerializedName("allowPark")
    public int allowPark; // 是否应许停车 1 允许 0 不允许
    //停车活动化标记
    public String activityresult;

    @SerializedName("vehicletypesupport")
    public List<SelectTypeInfo> vehicletypesupport;
    @SerializedName("paymethodsupport")
    public List<SelectTypeInfo> paymethodsupport;


    /**
     * Row for either supported list: type and name come from JSON, while checked, gone and
     * couponTip have no annotation.
     */
    public class SelectTypeInfo {
        @SerializedName("type")
        public String type;//支付方式
        @SerializedName("name")
        public String name;//方式名称
        public boolean checked;//是否被选择
        public boolean gone;//是否可隐藏
        public String couponTip;//优惠券提示内容
    }

    /**
     * 是否获取支付方式列表
     *
     * @return
     */
    public boolean isGetedPayMode() {
        // Returns false for both a null list and an empty one, so true guarantees at least one pay
        // method.
        return paymethodsupport != null && !paymethodsupport.isEmpty();
    }

    /**
     * 是否获取车型列表
     *
     * @return
     */
    public boolean isGetedCarType() {
        // Same null-or-empty test as isGetedPayMode, applied to the vehicle-type list.
        return vehicletypesupport != null && !vehicletypesupport.isEmpty();
    }

    /**
     * 检查停车活动
     *
     * @return
     */


    public boolean hasParkingActivity() {

        // The constant comes first in equals, so a null activityresult yields false instead of
        // throwing, and only the exact string "1" counts.
        return "1".equals(activityresult);
    }

    // 仅本地使用
    public String parkmsg;
}
