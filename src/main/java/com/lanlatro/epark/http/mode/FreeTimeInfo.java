/*
 * Maps one charge time slot from JSON: charge type, start time sTime, end time eTime and charge
 * time, all strings.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FreeTimeInfo implements Serializable {

    @SerializedName("ChargeType")
    public String ChargeType;
    @SerializedName("eTime")
    public String eTime;
    @SerializedName("ChargeTime")
    public String ChargeTime;
    @SerializedName("sTime")
    public String sTime;
}
