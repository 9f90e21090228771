/*
 * Gson-mapped identity data: user name, ID card string and plate number.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResTransferIdentityInfo extends ResBase {

	@SerializedName("UserName")
	public String UserName;
	@SerializedName("IdCard")
	public String IdCard;
	/**
	 * JSON "carnumber" fills PlateNumber.
	 */
	@SerializedName("carnumber")
	public String PlateNumber;
}
