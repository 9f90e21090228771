/*
 * Serializable bank entry mapped from JSON with a bank list id and a bank name.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResCreditCard implements Serializable {

    @SerializedName("BankListId")
    public String BankListId;
    @SerializedName("BankName")
    public String BankName;
}
