/*
 * Response carrying payment parameters in a key-sorted TreeMap, read from the JSON field data.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.TreeMap;

public class AppPayRequest extends ResBase {

    // 支付参数
    @SerializedName("data")
    public TreeMap data;
}
