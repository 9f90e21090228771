/*
 * Area list response whose items key holds area id, name and code entries; a missing key leaves
 * items null.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResAreaList extends ResBase {

    @SerializedName("items")
    public List<AreaInfo> items;

    /**
     * Inner rather than static, so each instance belongs to an enclosing ResAreaList.
     */
    public class AreaInfo{
        @SerializedName("AreaId")
        public String AreaId;
        @SerializedName("AreaName")
        public String AreaName;
        @SerializedName("AreaCode")
        public String AreaCode;
    }
}
