/*
 * Scan-detail response wrapping one ResOrderInfo read from the JSON key orderinfo.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ScanDetailEntity extends ResBase {

    private static final long serialVersionUID = 1L;

    @SerializedName("orderinfo")
    public ResOrderInfo orderInfo;//订单信息
}
