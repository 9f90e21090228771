/*
 * Gson-mapped list of business areas, each with id, name and code strings, held in the inner class
 * TradeInfo.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResTradeList extends ResBase {
    @SerializedName("items")
    public List<TradeInfo> items;

    /**
     * Non-static inner class, so code outside must create it through a ResTradeList instance.
     */
    public class TradeInfo {
        @SerializedName("BusinessAreaId")
        public String BusinessAreaId;
        @SerializedName("BusinessAreaName")
        public String BusinessAreaName;
        @SerializedName("BusinessAreaCode")
        public String BusinessAreaCode;
    }


}
