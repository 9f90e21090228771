/*
 * Gson-mapped response holding one order's berth, duration, arrears, tip and start-time strings,
 * with a toString that builds a readable summary.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResEnergerOrderList extends ResBase {

    private static final long serialVersionUID = 1L;

    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("ActualDuration")
    public String ActualDuration;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("ArrearsTips")
    public String ArrearsTips;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    /**
     * The JSON key "tip" fills the field named tips, so the key and the field name are not the
     * same.
     */
    @SerializedName("tip")
    public String tips;
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;


    /**
     * The summary leaves out ArrearsTips and tips and labels BerthCode as berthcode, so those two
     * values never show in it.
     */
    @Override
    public String toString() {
        return "ResEnergerOrderList{" +
                "berthcode='" + BerthCode + '\'' +
                ", ActualDuration='" + ActualDuration + '\'' +
                ", ArrearsPrice='" + ArrearsPrice + '\'' +
                ", StartParkingTime='" + StartParkingTime + '\'' +
                ", BargainOrderCode='" + BargainOrderCode + '\'' +
                '}';
    }


}
