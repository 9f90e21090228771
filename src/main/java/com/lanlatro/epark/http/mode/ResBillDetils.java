/*
 * ResBase response whose items key fills a list of BillDetilsInfo entries.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResBillDetils extends ResBase {

    @SerializedName("items")
    public List<BillDetilsInfo> items;

}
