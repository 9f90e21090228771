/*
 * One charging rule: a price string paired with a time string, both filled by Gson from the keys
 * price and time.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RulesInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	@SerializedName("price")
	public String price;
	@SerializedName("time")
	public String time;
}
