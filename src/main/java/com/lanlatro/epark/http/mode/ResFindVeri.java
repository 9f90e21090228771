/*
 * Gson-mapped response carrying a single string read from the JSON key "chekcode".
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResFindVeri extends ResBase {
	@SerializedName("chekcode")
	public String chekcode;
}
