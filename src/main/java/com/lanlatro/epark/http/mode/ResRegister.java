/*
 * Gson-mapped registration response: mobile number, login password, session id, system time, user
 * id and user status strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResRegister extends ResBase {

	@SerializedName("MobileNumber")
	public String MobileNumber;
	@SerializedName("LoginPwd")
	public String LoginPwd;
	@SerializedName("SID")
	public String SID;
	@SerializedName("SystemTime")
	public String SystemTime;
	@SerializedName("ParkUserId")
	public String ParkUserId;
	@SerializedName("UserStatus")
	public String UserStatus;
}
