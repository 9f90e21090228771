/*
 * Gson-mapped transfer summary: monthly transfer count and amount, user transfer amount, bank
 * count, and TransferBankInfo items.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResTransferBanks extends ResBase {
	@SerializedName("MonthTransferTimes")
	public String MonthTransferTimes;
	@SerializedName("MonthTransferMoney")
	public String MonthTransferMoney;
	@SerializedName("UserTransferMoney")
	public String UserTransferMoney;
	/**
	 * Counts and amounts are strings, so parse them before comparing them against limits.
	 */
	@SerializedName("BankCount")
	public String BankCount;
	@SerializedName("items")
	public List<TransferBankInfo> items;
}
