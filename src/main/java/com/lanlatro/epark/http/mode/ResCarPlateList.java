/*
 * ResBase response carrying Count, maxcount and a list of ResCarPlate entries read from the data
 * key.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCarPlateList extends ResBase {

    //可注册的车辆数量
    @SerializedName("Count")
    public int Count;

    @SerializedName("maxcount")
    public int maxcount;

    /**
     * 注册车辆列表
     */
    @SerializedName("data")
    public List<ResCarPlate> items;


}
