/*
 * Gson-mapped single parking bill: StopOneInfo items plus section, berth, order, time, duration
 * and price strings, an arrears status and bill-detail fields.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResStopOne extends ResBase{
    @SerializedName("items")
    public List<StopOneInfo> items;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("BerthCode")
    public String BerthCode;
    @SerializedName("BargainOrderCode")
    public String BargainOrderCode;
    @SerializedName("ParkingTime")
    public String ParkingTime;
    @SerializedName("ActualDuration")
    public String ActualDuration;
    @SerializedName("ActualPrice")
    public String ActualPrice;
    @SerializedName("StartParkingTime")
    public String StartParkingTime;
    @SerializedName("EndParkingTime")
    public String EndParkingTime;
    @SerializedName("ApplyDuration")
    public String ApplyDuration;
    @SerializedName("AreaName")
    public String AreaName;

    /**
     * Compare with "1" or "2" as strings; comparing with an int never matches.
     */
    @SerializedName("ArrearsStatus")
    public String ArrearsStatus;//1 欠费 2 免费

    /**
     * The annotation carries the type comment; the key is "BillDetailsType" and its values "1" or
     * "2" are strings.
     */
    @SerializedName("BillDetailsType")//1 泊车缴费 2 预缴费
	public String BillDetailsType;
    @SerializedName("BillDetailsCode")
	public String BillDetailsCode;
    /**
     * Berth start and end times are separate from StartParkingTime and EndParkingTime and come
     * from their own JSON keys.
     */
    @SerializedName("BerthStartParkingTime")
	public String BerthStartParkingTime;
    @SerializedName("BerthEndParkingTime")
	public String BerthEndParkingTime;
    @SerializedName("DetailsPrice")
	public String DetailsPrice;
}
