/*
 * ResBase response whose items key holds canton id, name and code entries.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCantonList extends ResBase {

    @SerializedName("items")
    public List<CantonInfo> items;

    /**
     * Inner rather than static, so each instance is tied to an enclosing ResCantonList.
     */
    public class CantonInfo {

        @SerializedName("CantonId")
        public String CantonId;
        @SerializedName("CantonName")
        public String CantonName;
        @SerializedName("CantonCode")
        public String CantonCode;
    }


}
