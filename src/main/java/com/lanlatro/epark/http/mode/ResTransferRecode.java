/*
 * Gson-mapped transfer history: a NowTime string plus a list of TransferRecodeInfo items.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResTransferRecode extends ResBase {
	@SerializedName("NowTime")
	public String NowTime;
	@SerializedName("items")
	public List<TransferRecodeInfo> items;
}
