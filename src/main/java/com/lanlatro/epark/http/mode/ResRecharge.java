/*
 * Gson-mapped recharge response with OveragePrice and IllegalTimes, both kept as strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResRecharge extends ResBase{
	@SerializedName("OveragePrice")
	public String OveragePrice;
	@SerializedName("IllegalTimes")
	public String IllegalTimes;
}
