/*
 * Holds one road section decoded by Gson, using the JSON key named in each @SerializedName.
 * Besides berth counts and text fields, it carries nested lists of FreeTimeInfo and RulesInfo. The
 * coordinates arrive as strings and become a map point only when getLoction is called.
 */
package com.lanlatro.epark.http.mode;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RoadInfo implements Serializable{
	/**
	 * 路段ID
	 */
    @SerializedName("SectionId")
	public String SectionId;
	/**
	 * 路段名称 
	 */
    @SerializedName("SectionName")
	public String  SectionName;
	/**
	 * 路段地址
	 */
    @SerializedName("SeationAddress")
	public String SeationAddress;
	/**
	 * 路段纬度 
	 */
    @SerializedName("Latitude")
	public String Latitude;
	/**
	 * 路段经度 
	 */
    @SerializedName("Longitude")
	public String Longitude;
	/**
	 * 路段停车标示
	 */
	@SerializedName("imgtype")
	public String imgtype;
	/**
	 * 泊位总数 
	 */
    @SerializedName("BerthTotal")
	public String BerthTotal;
	/**
	 * 空闲泊位
	 */
    @SerializedName("BerthVacant")
	public String BerthVacant;
	/**
	 * 今日是否免费0免费1收费2未知 
	 */
    @SerializedName("TodayType")
	public String TodayType;
	/**
	 * 泊位类型
	 */
    @SerializedName("BerthType")
	public String BerthType;
    /**
     * 免费时段
     */
    @SerializedName("FeeTime")
    public List<FreeTimeInfo> FeeTime;
    /**
     * 收费规则
     */
    @SerializedName("ChargingRules")
    public List<RulesInfo> ChargingRules;

    public double distance;

   /**
    * Parses Latitude and Longitude again on every call and returns a new LatLng in (latitude,
    * longitude) order. A null or non-numeric string makes Double.parseDouble throw.
    */
   public LatLng getLoction(){
       return new LatLng(Double.parseDouble(Latitude),Double.parseDouble(Longitude)) ;
   }
}
