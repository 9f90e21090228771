/*
 * Gson-mapped response with one string field taken from the JSON key "IllegalTimes".
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResInvoiceAddress extends ResBase {
	@SerializedName("IllegalTimes")
	public String IllegalTimes;
}
