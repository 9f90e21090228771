/*
 * Gson-mapped response body, on top of `ResBase`, carrying a parking-state flag and a list of
 * `ParkingOrderInfo`; `isParking` is true only when `isparking` is exactly 1.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParkingOrderInfoModel extends ResBase implements Serializable{

    @SerializedName("isparking")
    public int isparking;		//是否停车中，0：未停车，1：停车中
    @SerializedName("parkdata")
    public List<ParkingOrderInfo> parkdata;//停车信息
    public boolean isParking(){
        return this.isparking==1;
    }
}
