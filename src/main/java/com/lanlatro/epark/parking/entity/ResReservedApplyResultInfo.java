/*
 * Reservation application result, carrying only the booking record id from the key bookrecordid.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResReservedApplyResultInfo extends ResBase  {
    @SerializedName("bookrecordid")
    public String bookrecordid;
}
