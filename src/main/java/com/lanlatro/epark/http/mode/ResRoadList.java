/*
 * Gson-mapped page of RoadInfo items with the total count held as a string, not a number.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResRoadList extends ResBase{
	private static final long serialVersionUID = 1L;
	@SerializedName("count")
	public String count;
	@SerializedName("items")
	public List<RoadInfo> items;
}
