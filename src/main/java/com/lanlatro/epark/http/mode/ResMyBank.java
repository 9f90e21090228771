/*
 * Gson-mapped response with two MybankInfo lists, one from "items" and one from "credititems",
 * plus an OveragePrice string.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class ResMyBank extends ResBase {
	@SerializedName("items")
	public List<MybankInfo> items;
	@SerializedName("credititems")
	public List<MybankInfo> credititems;
	@SerializedName("OveragePrice")
	public String OveragePrice;
}
