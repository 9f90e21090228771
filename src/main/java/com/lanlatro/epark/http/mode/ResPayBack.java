/*
 * Gson-mapped page of PayBackInfo items together with an integer count.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResPayBack extends ResBase{
	/**
	 * Primitive, so 0 when absent.
	 */
	@SerializedName("count")
	public int count;
	@SerializedName("items")
	public List<PayBackInfo> items;
}
