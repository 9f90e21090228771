/*
 * Gson-mapped payment order result holding WeChat-style prepay parameters, recharge identifiers, a
 * pay-params string, url, token and countdown.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 预存/微信付款
 */
public class ResRechargeMoney extends ResBase implements Serializable {

	@SerializedName("appid")
	public String appid;
	@SerializedName("partnerid")
	public String partnerid;
	@SerializedName("prepayid")
	public String prepayid;
	/**
	 * package is a Java keyword, so the field is named packagestr; Gson accepts "package",
	 * "parampackage" or "packagestr", and if several are present the last one read wins.
	 */
	@SerializedName(value = "package", alternate = {"parampackage", "packagestr"})
	public String packagestr;
	@SerializedName("noncestr")
	public String noncestr;
	@SerializedName("timestamp")
	public String timestamp;
	/**
	 * JSON "sign" lands in wx_sign.
	 */
	@SerializedName("sign")
	public String wx_sign;

	@SerializedName("payno")
	public String payno;
	@SerializedName("rechargeid")
	public String rechargeid;
	/**
	 * JSON "rechargecode" fills rechargeno.
	 */
	@SerializedName("rechargecode")
	public String rechargeno;

	@SerializedName("freepaymessage")
	public String freepaymessage;

	/**
	 * Filled from either "payparams" or "payUrl".
	 */
	@SerializedName(value = "payparams", alternate = "payUrl")
	public String payparams;

	@SerializedName("url")
	public String url;
	@SerializedName("token")
	public String token;
	/**
	 * Boxed Long, so null when no countdown is sent.
	 */
	@SerializedName("countdown")
	public Long countdown;


}
