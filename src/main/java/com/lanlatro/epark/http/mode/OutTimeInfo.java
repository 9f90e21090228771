/*
 * Maps one parking record with arrears and fine data from JSON: parking times and duration,
 * arrears amount, area, section and berth, plate number and code, payment and fine status, dates
 * and fine identifiers. Every value, dates and amounts included, is kept as a string, so callers
 * must parse before they compare or add.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class OutTimeInfo {

    @SerializedName("ParkDuration")
    public String ParkDuration;
    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("ArrearsPrice")
    public String ArrearsPrice;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("InPeccancyPlateNumber")
    public String InPeccancyPlateNumber;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("InPeccancyCode")
    public String InPeccancyCode;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("IsPay")
    public String IsPay;
    @SerializedName("FineStatus")
    public String FineStatus;
    @SerializedName("PayDate")
    public String PayDate;
    @SerializedName("PeccDate")
    public String PeccDate;
    @SerializedName("PeccFineId")
    public String PeccFineId;
    @SerializedName("PeccPiceCode")
    public String PeccPiceCode;
}
