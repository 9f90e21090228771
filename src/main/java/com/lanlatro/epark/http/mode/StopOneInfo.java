/*
 * Flat holder for the details of one parking record. Every value is a string, bound by Gson from
 * the identically named JSON key. The block comment gives each key with a sample value and its
 * meaning. Times arrive as formatted text, and amounts and durations arrive as strings. Any date
 * handling or arithmetic falls to the code that reads these fields, since nothing here parses
 * them.
 */
package com.lanlatro.epark.http.mode;

import com.google.gson.annotations.SerializedName;

public class StopOneInfo {
	/*"SectionName":"朋欣路段", 路段名
	 * "AreaName":"龙尾巷停车区域", 区域名称
	 * "ActualPrice":"", 预约金额
	 * "ApplyDuration":"", 预约时长
	 * "ActualDuration":"", 实际时长
	 * "StartParkingTime":"2015-11-20 14:17", 起始停车时间
	 * "EndParkingTime":"2015-12-15 13:50", 终点停车时间
	 * "BerthStartParkingTime":"2015-11-20 14:22", 起泊时间
	 * "BerthEndParkingTime":"2015-11-20 14:22", 终泊时间
	 * "ArrearsStatus":"", 欠费状态,**
	 * "DetailsPrice":"", 详情金额
	 * "BerthCode":"停车区域编码", 泊位代码
	 * "BargainOrderCode":"2015012024344212315", 交易订单代码
	 * "ParkingTime":"2015-11-20 14:23", 停车时长**
	 * "ActualDuration":"", 实际时长后面拼接*
	 * "BillDetailsCode":"编码"**
	 * "BillDetailsType":"账单类型**
	 * 
	 * */

	@SerializedName("SectionName")
    public String SectionName;
	@SerializedName("AreaName")
    public String AreaName;
	@SerializedName("ActualPrice")
    public String ActualPrice;
	@SerializedName("ApplyDuration")
    public String ApplyDuration;
	@SerializedName("ActualDuration")
    public String ActualDuration;
	/**
	 * Kept as the raw string from the response. No constants or helper methods in this class
	 * interpret its values.
	 */
	@SerializedName("ArrearsStatus")
    public String ArrearsStatus;
	@SerializedName("DetailsPrice")
    public String DetailsPrice;
	@SerializedName("BerthCode")
    public String BerthCode;
	@SerializedName("BargainOrderCode")
    public String BargainOrderCode;
	/**
	 * Whatever string the JSON gives is stored unchanged. Nothing here checks whether it is a
	 * duration or a timestamp.
	 */
	@SerializedName("ParkingTime")
    public String ParkingTime;
	@SerializedName("BillDetailsCode")
    public String BillDetailsCode;
	@SerializedName("BillDetailsType")
    public String BillDetailsType;
	@SerializedName("StartParkingTime")
    public String StartParkingTime;
	@SerializedName("EndParkingTime")
    public String EndParkingTime;
	@SerializedName("BerthStartParkingTime")
    public String BerthStartParkingTime;
	@SerializedName("BerthEndParkingTime")
    public String BerthEndParkingTime;
}
