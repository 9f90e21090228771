/*
 * One contribution record row, with section name, berth code, apply time and price all as strings,
 * listed through ResBaseList of its own type.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResContributeRecord  extends ResBaseList<ResContributeRecord> {

    @SerializedName("sectionname")
    public String sectionname;

    @SerializedName("berthcode")
    public String berthcode;

    @SerializedName("applytime")
    public String applytime;

    @SerializedName("price")
    public String price;

}
