/*
 * Bank card entry mapped from JSON with status, OveragePrice, type, phone, card and a default
 * flag; the IfDefault key lands in the lowercase field ifdefault.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class MybankInfo {

    @SerializedName("CardStatus")
    public String CardStatus;
    @SerializedName("OveragePrice")
    public String OveragePrice;
    @SerializedName("BankType")
    public String BankType;
    @SerializedName("BankPhone")
    public String BankPhone;
    @SerializedName("BankCard")
    public String BankCard;
    @SerializedName("IfDefault")
    public String ifdefault;

    /**
     * Fills only type, card and OveragePrice; status, phone and the default flag stay null.
     */
    public MybankInfo(String bankType, String bankCard, String overagePrice) {
        BankType = bankType;
        BankCard = bankCard;
        OveragePrice = overagePrice;
    }
}
