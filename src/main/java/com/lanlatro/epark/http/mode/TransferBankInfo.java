/*
 * One bank choice for a transfer, decoded by Gson. BankPoundage is read as a double, while the
 * other fields stay strings.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransferBankInfo implements Serializable {
	@SerializedName("BankId")
	public String BankId;
	@SerializedName("BankName")
	public String BankName;
	@SerializedName("BankPoundage")
	public double  BankPoundage;
}
