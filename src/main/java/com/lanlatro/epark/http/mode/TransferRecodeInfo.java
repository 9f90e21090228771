/*
 * One log-off and transfer record decoded by Gson, binding each field from the identically cased
 * key in its @SerializedName. Every value, including LogOffStatus and TransferMoney, is kept as a
 * string. No status codes or amounts are interpreted in this class.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class TransferRecodeInfo {
	@SerializedName("LogOffTime")
	public String LogOffTime;
	@SerializedName("LogOffParkUserId")
	public String LogOffParkUserId;
	@SerializedName("TransferMoney")
	public String TransferMoney;
	@SerializedName("LogOffStatus")
	public String LogOffStatus;
	@SerializedName("FailCause")
	public String FailCause;
	@SerializedName("RefundBank")
	public String RefundBank;
	@SerializedName("BankCard")
	public String BankCard;
	@SerializedName("AccountName")
	public String AccountName;
	@SerializedName("RefundMethod")
	public String RefundMethod;
	@SerializedName("RefundPhone")
	public String RefundPhone;
	@SerializedName("UserLogOffCode")
	public String UserLogOffCode;
}
