package com.lanlatro.epark.http.mode;

/**
 * One payment line; no annotations, so the JSON keys must match the field names exactly.
 */
public class StopOnePayDetailsInfo {
	/*
	 * "BillDetailsType":"2", //0补缴，1欠缴，2正常
	 *  "ArrearsStatus":"1", //0欠费未补缴，1补缴欠费，2正常缴费
	 *  "ItemTime":"2015-12-3 9:06:",
	 *  "ItemMoney":"0",
	 *  "backStatus":"0", //退款状态
	 *  "Itemdetail":"邳州市停车位c07幼小联动共享车位≤5元/次" //缴费描述
	 * */
	public String BillDetailsType;
	/**
	 * Codes here differ from BillDetailsType: 0 unpaid arrears, 1 arrears paid, 2 normal payment.
	 */
	public String ArrearsStatus;
	public String ItemTime;
	public String ItemMoney;
	public String backStatus;
	public String Itemdetail;
}
