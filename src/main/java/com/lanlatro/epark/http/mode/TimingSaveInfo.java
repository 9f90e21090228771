/*
 * Plain holder for card and cardholder details, a phone number and an entered code. It is
 * populated through its constructor.
 */
package com.lanlatro.epark.http.mode;

public class TimingSaveInfo {
	public String reCode;
	public String creditNum;
	public String userName;
	public String identityCode;
	public String validatyDate;
	public String cvnNum;
	public String userPhone;
	public String inputCode;
	/**
	 * Sets every field except reCode, which stays null until assigned directly.
	 */
	public TimingSaveInfo (String creditNum,String userName,String identityCode,String validatyDate,String cvnNum,String userPhone,String inputCode){
		this.creditNum=creditNum;
		this.userName=userName;
		this.identityCode=identityCode;
		this.validatyDate=validatyDate;
		this.cvnNum=cvnNum;
		this.userPhone=userPhone;
		this.inputCode=inputCode;
	}
}
