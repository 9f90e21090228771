/*
 * Car-life parameter entry read from JSON, with code, name, memo and hint as strings and value and
 * state as ints. It extends ResBaseList of its own type to hold nested entries.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResCarLifeListInfo extends ResBaseList<ResCarLifeListInfo>{


    @SerializedName("comid")
    public String comid;


    @SerializedName("paratype")
    public String paratype;


    @SerializedName("paraname")
    public String paraname;


    @SerializedName("memo")
    public String memo;


    @SerializedName("paravalue")
    public int paravalue;


    @SerializedName("parastate")
    public int parastate;

    @SerializedName("hint")
    public String hint;

}
