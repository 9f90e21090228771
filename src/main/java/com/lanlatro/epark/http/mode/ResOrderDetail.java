/*
 * Flat Gson-mapped order detail in which every field is a String read from the JSON key of the
 * same spelling, covering section, berth, payment, refund, duration, arrears and recharge data.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResOrderDetail extends ResBase {
	@SerializedName("SectionName")
	public String SectionName;
	@SerializedName("BerthCode")
	public String BerthCode;
	@SerializedName("BargainOrderCode")
	public String BargainOrderCode;
	@SerializedName("ParkingTime")
	public String ParkingTime;
	/**
	 * Amounts such as PayPrice stay strings, so callers must parse them before doing any
	 * arithmetic.
	 */
	@SerializedName("PayPrice")
	public String PayPrice;
	/**
	 * Gson keys are case-sensitive, so "AddTime" and "ADDTIME" fill two separate fields.
	 */
	@SerializedName("AddTime")
	public String AddTime;
	@SerializedName("RefundPrice")
	public String RefundPrice;
	@SerializedName("RefundTime")
	public String RefundTime;
	@SerializedName("ApplyDuration")
	public String ApplyDuration;
	@SerializedName("ApplyActualDuration")
	public String ApplyActualDuration;
	@SerializedName("ReturnDuration")
	public String ReturnDuration;
	@SerializedName("ApplyMethod")
	public String ApplyMethod;
	@SerializedName("ADDTIME")
	public String ADDTIME;
	@SerializedName("ArrearsTime")
	public String ArrearsTime;
	@SerializedName("ArrearsPrice")
	public String ArrearsPrice;
	@SerializedName("OverDuration")
	public String OverDuration;
	/**
	 * Status, type and channel values arrive as raw strings, and no constants here interpret them.
	 */
	@SerializedName("RechargeStatus")
	public String RechargeStatus;
	@SerializedName("RechargeOrderID")
	public String RechargeOrderID;
	@SerializedName("RechargeType")
	public String RechargeType;
	@SerializedName("RechargePrice")
	public String RechargePrice;
	@SerializedName("RechargeTime")
	public String RechargeTime;
	@SerializedName("RechargeChannel")
	public String RechargeChannel;
	@SerializedName("AreaName")
	public String AreaName;
}
