/*
 * Gson-mapped recharge outcome holding overageprice and result, both as strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResRechargeResult extends ResBase{
	@SerializedName("overageprice")
	public String overageprice;
	@SerializedName("result")
	public String result;
}
