/*
 * Maps one bill detail entry from JSON: add time, amount, child id, area and section names, detail
 * and price types, and berth code, each kept as a string with no conversion.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class BillDetilsInfo {

    @SerializedName("AddTime")
    public String AddTime;
    @SerializedName("DetailsPrice")
    public String DetailsPrice;
    @SerializedName("ChildID")
    public String ChildID;
    @SerializedName("AreaName")
    public String AreaName;
    @SerializedName("BillDetailsType")
    public String BillDetailsType;
    @SerializedName("SectionName")
    public String SectionName;
    @SerializedName("PriceType")
    public String PriceType;
    @SerializedName("BerthCode")
    public String BerthCode;
}
