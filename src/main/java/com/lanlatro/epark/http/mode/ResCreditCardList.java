/*
 * Response body that Gson fills with a list of ResCreditCard items and a count.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResCreditCardList extends ResBase{
	@SerializedName("items")
	public List<ResCreditCard> items;
	@SerializedName("Count")
	public int Count;
}
