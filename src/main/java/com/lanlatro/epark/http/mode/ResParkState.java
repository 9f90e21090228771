/*
 * Serializable Gson response listing current parking sessions as ResTimeInfo from "parkdata", with
 * an isparking flag.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResParkState extends ResBase implements Serializable {
	/**
	*正在停车列表
	*/
	@SerializedName("parkdata")
	public List<ResTimeInfo> items;
	
	@SerializedName("isparking")
	public int isparking;


}
