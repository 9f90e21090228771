/*
 * Maps one credit card entry from JSON: bank type, card number and OveragePrice amount, all
 * strings.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class MyCreditInfo {

    @SerializedName("BankType")
    public String BankType;
    @SerializedName("BankCard")
    public String BankCard;
    @SerializedName("OveragePrice")
    public String OveragePrice;
}
