/*
 * Gson-mapped road section detail: id, name, coordinates and berth counts as strings, plus lists
 * of fee times and charging rules.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResRoadInfo extends ResBase {
    private static final long serialVersionUID = 1L;
    @SerializedName("SectionId")
    public String SectionId;
    @SerializedName("SectionName")
    public String SectionName;
    /**
     * Coordinates arrive as strings and must be parsed before any numeric use.
     */
    @SerializedName("Longitude")
    public String Longitude;
    @SerializedName("Latitude")
    public String Latitude;
    @SerializedName("BerthTotal")
    public String BerthTotal;
    @SerializedName("BerthVacant")
    public String BerthVacant;
    @SerializedName("BerthType")
    public String BerthType;
    @SerializedName("FeeTime")
    public List<FreeTimeInfo> FeeTime;
    @SerializedName("ChargingRules")
    public List<RulesInfo> ChargingRules;
    @SerializedName("TodayType")
    public String TodayType;
    /**
     * The JSON key must stay exactly "SeationAddress", as spelled here, for Gson to fill this
     * field.
     */
    @SerializedName("SeationAddress")
    public String SeationAddress;
    @SerializedName("imgtype")
    public String imgtype;


}
