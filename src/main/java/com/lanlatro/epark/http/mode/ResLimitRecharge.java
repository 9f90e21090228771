/*
 * Gson-mapped recharge limits: per-charge min and max as doubles, total max and tip as strings,
 * and a flag.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResLimitRecharge extends ResBase {
	@SerializedName("chargemin")
	public double SingleMinPrice;
	@SerializedName("chargemax")
	public double SingleMaxPrice;
	@SerializedName("TotalMaxPrice")
	public String TotalMaxPrice;
	/**
	 * Boxed, so it is null when the JSON lacks the key.
	 */
	@SerializedName("IsRecharge")
	public Boolean IsRecharge;
	@SerializedName("RechargeTip")
	public String RechargeTip;
	public String rchgdescription;// 优惠充值描述
	public Double balance;// 所需充值金额
}
