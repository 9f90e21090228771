/*
 * ResBase response adding one price value read from the price key.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResBanaceQuil extends ResBase {

    @SerializedName("price")
    public String price;
}
