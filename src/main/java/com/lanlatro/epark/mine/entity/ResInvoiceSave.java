/*
 * Serializable holder of the user's saved invoice title details, for personal or company invoices.
 */
package com.lanlatro.epark.mine.entity;

import java.io.Serializable;

public class ResInvoiceSave implements Serializable{

	/**
	 * A fixed version id keeps Java serialization compatible across builds as long as the fields
	 * stay the same.
	 */
	private static final long serialVersionUID = 1L;
	/**发票类型 1、个人发票 2、企业发票 */
	public String type;
	/**企业名称**/
	public String companyName;
	/**公司纳税人识别号**/
	public String companyCode;
	/**邮箱地址**/
	public String userEmail;
	/**电话号码**/
	public String phoneNumber;
	/**公司地址**/
	public String companyAddress;
	/**个人姓名**/
	public String personName;
	/**开户行**/
	public String khhname;
	/**银行账号**/
	public String khhaccount;

	@Override
	public String toString() {
		// Lists only the first six fields; personName, khhname and khhaccount are left out of the
		// output.
		return "ResInvoiceSave{" +
				"type='" + type + '\'' +
				", companyName='" + companyName + '\'' +
				", companyCode='" + companyCode + '\'' +
				", userEmail='" + userEmail + '\'' +
				", phoneNumber='" + phoneNumber + '\'' +
				", companyAddress='" + companyAddress + '\'' +
				'}';
	}
}
