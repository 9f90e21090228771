/*
 * Reservation application response with city, area, berth, canton and section names, a hint, and a
 * list of ResCarPlate entries read from the key carnumList.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.http.mode.ResCarPlate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResReservedApplyInfo extends ResBase {

    @SerializedName("cityname")
    public String cityname;
    @SerializedName("areaname")
    public String areaname;
    @SerializedName("berthcode")
    public String berthcode;
    @SerializedName("canname")
    public String canname;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("hint")
    public String hint;

    @SerializedName("carnumList")
    public List<ResCarPlate> carnumList;
}
