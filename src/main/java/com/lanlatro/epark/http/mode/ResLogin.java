/*
 * Gson-mapped login response with session, user and park identifiers, the system time and a
 * safecode.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResLogin extends ResBase {

	@SerializedName("SID")
	public String SID;
	@SerializedName("LoginName")
	public String LoginName;
	@SerializedName("ParkId")
	public String ParkId;
	@SerializedName("SystemTime")
	public String SystemTime;
	/**
	 * UserType and UserSex are primitives, so they read as 0 and false when their keys are
	 * missing.
	 */
	@SerializedName("UserType")
	public int UserType;
	@SerializedName("UserSex")
	public boolean UserSex;
	@SerializedName("safecode")
	public String safecode;
}
