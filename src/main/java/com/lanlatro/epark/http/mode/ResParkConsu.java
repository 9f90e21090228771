/*
 * Serializable Gson response whose "data" array fills the items list.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResParkConsu extends ResBase implements Serializable {
    /**
     * 停车缴费记录列表
     */
    @SerializedName("data")
    public List<ParkConsuInfo> items;

    /**
     * Appends the item count after the closing brace, giving 0 when items is null, e.g.
     * "ResParkConsu{items=[...]}3".
     */
    @Override
    public String toString() {
        return "ResParkConsu{" +
                "items=" + items +
                '}' + (items == null ? 0 : items.size());
    }
}
