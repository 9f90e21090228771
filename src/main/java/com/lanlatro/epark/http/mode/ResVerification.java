/*
 * Gson-mapped verification response carrying safecode and safeno strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResVerification extends ResBase{
	@SerializedName("safecode")
	public String safecode;
	@SerializedName("safeno")
	public String safeno;
}
