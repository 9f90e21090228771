/*
 * Gson-mapped set of strings for news, rules, help, about-us and server address, each read from
 * its same-named JSON key.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResUrl extends ResBase {
	@SerializedName("parknews")
	public String parknews;
	@SerializedName("parkrule")
	public String parkrule;
	@SerializedName("help")
	public String help;
	@SerializedName("aboutus")
	public String aboutus;
	@SerializedName("serveraddress")
	public String serveraddress;
}
