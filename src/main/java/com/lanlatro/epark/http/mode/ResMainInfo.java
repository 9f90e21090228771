/*
 * Gson-mapped home-info response: creation-time strings, a news-image flag, and special-news sign,
 * image and address strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 版本控制，常见问题及推荐图修改时间
 */
public class ResMainInfo extends ResBase {
	@SerializedName("FirstQuestionCreateTime")
	public String FirstQuestionCreateTime;
	@SerializedName("FirstNewsCreateTime")
	public String FirstNewsCreateTime;
	/**
	 * Primitive boolean, so a missing key reads as false.
	 */
	@SerializedName("isShowNewsImage")
	public boolean isShowNewsImage;
	@SerializedName("SpecialNewsSign")
	public String SpecialNewsSign;
	@SerializedName("SpecialNewsImage")
	public String SpecialNewsImage;
	@SerializedName("SpecialNewsAddress")
	public String SpecialNewsAddress;
}
