/*
 * Gson-mapped page of StopRecodeInfo from "data", with a boxed count that is null when absent.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResStopRecode extends ResBase {
	@SerializedName("data")
	public List<StopRecodeInfo> data;
	@SerializedName("count")
	public Integer count;
}
