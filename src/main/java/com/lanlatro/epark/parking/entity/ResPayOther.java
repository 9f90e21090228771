/*
 * Pay-for-others response carrying an arrears order's codes, times, duration and amount due; the
 * times are longs while the duration and amount stay strings.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResPayOther extends ResBase {

    public String arrearstime;
    public String ordercode;
    public String berthcode;
    public long billstarttime;
    public String arrearid;
    public long intime;
    public long outtime;
    public String applyduration;
    public String shouldpay;

    /**
     * Filled from either the JSON key secname or sectionname.
     */
    @SerializedName(value = "secname",alternate = "sectionname")
    public String secname;

    public String orderid;
    public String discounttip;
}
