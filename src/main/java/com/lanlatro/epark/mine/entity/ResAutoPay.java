/*
 * Response model that Gson fills with the integer auto-pay flag from the isautopay key.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResAutoPay extends ResBase {

    @SerializedName("isautopay")
    public int isautopay;
}
