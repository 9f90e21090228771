/*
 * Reservation check response holding one int, totaltimes, read from the JSON key of the same name.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResReservedCheckInfo extends ResBase {
    @SerializedName("totaltimes")
    public int totaltimes;
}
