/*
 * Maps one arrears order from JSON and makes such entries sortable through compareTo.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class PayBackInfo implements Comparable<PayBackInfo> {

    @SerializedName("ActualDuration")
    public String ActualDuration;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("ArrearsOrderCode")
    public String ArrearsOrderCode;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("IsDouble")
    public String IsDouble;
    @SerializedName("OrderType")
    public String OrderType;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("ArrearsTips")
    public String ArrearsTips;
    @SerializedName("ParkDuration")
    public String ParkDuration;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("ApplyDuration")
    public String ApplyDuration;

    //按订单类型倒序，类型相同时按开始停车时间倒序
    @Override
    public int compareTo(PayBackInfo another) {


        // Compares strings lexically, another against this, so larger values sort first: OrderType
        // "2" comes before "1", and equal types fall back to StartParkingTime the same way. Both
        // fields must be non-null on both objects, or the call throws NullPointerException.
        if (another.OrderType.compareTo(OrderType) != 0)
            return another.OrderType.compareTo(OrderType);
        else
            return another.StartParkingTime.compareTo(StartParkingTime) ;

    }
}
