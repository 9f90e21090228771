/*
 * Parking order record decoded by Gson and marked Serializable. It binds two sets of JSON keys.
 * PascalCase keys such as SectionName and BerthCode are described in the header comment. Lowercase
 * keys such as carplate, ordercode and berthcode cover plate, payment and device details. All
 * values are strings, so statuses, amounts and times must be parsed by whatever reads them.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StopRecodeInfo implements Serializable {

    //	"SectionName": "白云宾馆停车区域", 路段名称
//            "ActualDuration": "", 实际时长
//            "ActualPrice": "", 实际金额
//            "BerthCode": "0010001", 泊位代码
//            "BargainOrderCode": "7996345456", 交易代码
//            "StartParkingTime": "2015-11-28 14:30", 起始停车时间
//            "EndParkingTime": "2015-11-28 16:50", 终点停车时间
//            "BerthStartParkingTime": "2015-11-28 14:31", 开始泊位时间
//            "BerthEndParkingTime": "2015-11-28 14:31", 结束泊位时间
//            "ArrearsStatus": "0", 0 待补缴   1 已删除
//            "ArrearsPrice": "0", 欠费金额
//            "AreaName": "测试车位", 停车区域， 停车线路， 停车路段全部包含，没有就显示无
//            "ApplyPrice": "", 申请金额
//            "OrderType": "1", 操作类型
//            "OrderStatus": "6", 订单状态
    private static final long serialVersionUID = 1L;

    /**
     * Each annotation names the exact JSON key. Gson matches it case-sensitively, so a response
     * using different capitalization leaves the field null.
     */
    @SerializedName("SectionName")
    public String SectionName;

    @SerializedName("ActualDuration")
    public String ActualDuration;

    @SerializedName("ActualPrice")
    public String ActualPrice;

    @SerializedName("BerthCode")
    public String BerthCode;

    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;

    @SerializedName("StartParkingTime")
    public String StartParkingTime;

    @SerializedName("EndParkingTime")
    public String EndParkingTime;

    @SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;

    @SerializedName("BerthEndParkingTime")
    public String BerthEndParkingTime;

    @SerializedName("ArrearsStatus")
    public String ArrearsStatus;

    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;

    @SerializedName("AreaName")
    public String AreaName;

    @SerializedName("ApplyPrice")
    public String ApplyPrice;

    @SerializedName("OrderType")
    public String OrderType;

    @SerializedName("OrderStatus")
    public String OrderStatus;

    /**
     * The JSON key carplate fills a field named PlateNumber, so the Java name and the key differ.
     */
    @SerializedName("carplate")
    public String PlateNumber; /**车牌号*/

    @SerializedName("ordercode")
    public String ordercode;

    @SerializedName("applytime")
    public String applytime;

    /**
     * Filled from the lowercase key addtime even though the field is named AddTime.
     */
    @SerializedName("addtime")
    public String AddTime;

    @SerializedName("applyway")
    public String applyway;

    @SerializedName("billstart")
    public String billstart;

    @SerializedName("starttime")
    public String starttime;

    @SerializedName("paymentway")
    public String paymentway;

    /**
     * Distinct from BerthCode above. Gson binds BerthCode from the key BerthCode and this field
     * from berthcode. A response may therefore fill one, the other or both, depending on which key
     * casing it uses.
     */
    @SerializedName("berthcode")
    public String berthcode;

    @SerializedName("paytype")
    public String paytype;

    @SerializedName("mebtel")
    public String mebtel;

    @SerializedName("paymethod")
    public String paymethod;
    /**余额抵用*/
    @SerializedName("discount")
    public String discount;

    @SerializedName("payduration")
    public String payduration;

    @SerializedName("shouldpay")
    public String shouldpay;

    /**
     * Like the other lowercase fields, it stays null when a response uses only the PascalCase keys
     * listed in the header comment.
     */
    @SerializedName("comid")
    public String comid;

    /**缴费地点*/
    public String place;

    @SerializedName("parkingarea")
    public String parkingarea;

    @SerializedName("mebid")
    public String mebid;

    @SerializedName("userid")
    public String userid;

    @SerializedName("psamcode")
    public String psamcode;

    @SerializedName("dctrate")
    public String dctrate;

    @SerializedName("rfid")
    public String rfid;

    @SerializedName("poscode")
    public String poscode;

    @SerializedName("IfNewEnergycar")
    public String IfNewEnergycar;

    @SerializedName("sensor")
    public String sensor;

    /**车辆类型*/
    @SerializedName("cartype")
    public String cartype;

    /**用户ID*/
    @SerializedName("clientid")
    public String clientid;

    /**
     * Has no annotation, so Gson binds it from a key spelled exactly status.
     */
    public String status;

}
