/*
 * Response listing current parking orders; isParking is true only when isparking is 1, so an
 * absent key (0) reads as not parking.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParkingLotOrderInfoModel extends ResBase implements Serializable {
    @SerializedName("parkdata")
    public List<ParkingLotOrderInfo> parkdata;
    @SerializedName("isparking")
    public int isparking;//当前是否停车中 1是

    public boolean isParking() {
        return isparking == 1;
    }
}
