/*
 * List of bound ResCarPlate entries plus the maximum count, which the server sends as a string.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResCarPlate;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResBindCar  extends ResBaseList<ResCarPlate> {

    @SerializedName("maxcount")
    public String maxcount;

}
