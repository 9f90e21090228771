/*
 * Reservation detail record read from JSON and listed through ResBaseList of its own type. Besides
 * booking ids, places, times and prices, it maps the state value it inherits to a status label and
 * gets the vehicle type label from ParkingOrderInfo.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.trinity.ParkingOrderInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResReservedDetailInfo extends ResBaseList<ResReservedDetailInfo> {

    @SerializedName("bookrecordid")
    public String bookrecordid;
    @SerializedName("betime")
    public String betime;
    @SerializedName("canname")
    public String canname;
    @SerializedName("cityname")
    public String cityname;
    @SerializedName("areaname")
    public String areaname;
    @SerializedName("berthcode")
    public String berthcode;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("totaltimes")
    public String totaltimes;//整个预约时长
    @SerializedName("shouldprice")
    public String shouldprice;//实付车位费
    @SerializedName("bookstarttime")
    public String bookstarttime;
    @SerializedName("bookendtime")
    public String bookendtime;
    @SerializedName("areaid")
    public String areaid;
    @SerializedName("canid")
    public String canid;
    @SerializedName("hint")
    public String hint;
    @SerializedName("bstime")
    public long bstime;
    @SerializedName("starttime")
    public long starttime;
    @SerializedName("resttime")
    public long resttime;//剩余分钟
    @SerializedName("autoendtime")
    public String autoendtime;
    @SerializedName("enabletimes")
    public String enabletimes;
    @SerializedName("actualprice")
    public String actualprice;
    @SerializedName("carnumber")
    public String carnumber;
    @SerializedName("freetime")
    public String freetime;
    @SerializedName("bookprice")
    public String bookprice;
    @SerializedName("vehicletype")
    public String vehicletype;
    @SerializedName("bookduration")
    public long bookduration;//使用时长

    public boolean isItemShow() {
        // Only states 2, 3 and 4 pass: state must lie in 1..4 and must not be 1, so 1, 0,
        // negatives and values of 5 or more are hidden.
        return state > 0 && state <= 4 && state != 1;
    }

    public String getStateTips() {
        // States 1 to 4 map to the booking, cancelled, completed and awaiting-back-payment labels;
        // any other state gives an empty string.
        if (state == 1) {
            return "预约中";
        } else if (state == 2) {
            return "取消";
        } else if (state == 3) {
            return "已完成";
        } else if (state == 4) {
            return "待补缴";
        } else
            return "";
    }

    public String getVehiStr() {
        // The label comes from ParkingOrderInfo, so both classes share one vehicle type mapping.
        return ParkingOrderInfo.getVehicleTypeStr(vehicletype);
    }

}
