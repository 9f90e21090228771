/*
 * Maps one invoice payment record from JSON: payment channel, fee and time, all kept as strings.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class InvoiceResultInfo {

    @SerializedName("PaymentChannel")
    public String PaymentChannel;
    @SerializedName("PayFee")
    public String PayFee;
    @SerializedName("PayTime")
    public String PayTime;
}
