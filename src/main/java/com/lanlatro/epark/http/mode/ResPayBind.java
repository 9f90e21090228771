/*
 * Gson-mapped payment-binding status: pay password, bind flag, bank card and bank phone, all as
 * strings.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResPayBind extends ResBase{
	@SerializedName("PayPwd")
	public String PayPwd;
	@SerializedName("IsBindBank")
	public String IsBindBank;
	@SerializedName("BankCard")
	public String BankCard;
	@SerializedName("BankPhone")
	public String BankPhone;
}
