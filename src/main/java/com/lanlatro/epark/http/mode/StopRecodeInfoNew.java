/*
 * Newer order record for a parking session, decoded by Gson mostly from keys that match the field
 * names. Entry, billing-start, exit and apply times are longs, while amounts remain strings.
 * Helper methods turn coded fields into display text. isDiscount reads isdiscount.
 * getPaymentWayName prefers the server-sent paymentwayname and otherwise maps paymentway,
 * consulting actualpay for code 1. getCarTypeName maps cartype. The nested Photos class holds the
 * record's photo entries.
 */
package com.lanlatro.epark.http.mode;

import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StopRecodeInfoNew implements Serializable {
//		"ordercode": "2901015120103224303",订单号
//		"applytime": "2015-12-01 10:32:25",申请时间
//		"applyway": "2",申请方式//1移动交易2微信渠道3支付宝渠道4翼支付111工总6建行7中国银联
//		"state": "2",状态//0全部用户申请订单1未入账用户申请订单2已处理用户申请订单
//		"paymentway": "1",支付方式//1钱包支付2现金支付3月卡支付4免费
//		"actualpay": "2",实付金额
//		"shouldpay": "0",应缴金额
//		"comid": "0010010001",车场编号
//		"parkingarea": "",附加的路TAGID
//		"mebtel": "116",手机号码
//		"billstart": "2015-12-01 10:28:37",开始停车时间
//		"carplate": "",车牌号
//		"berthcode": "10225",车位号
//		"paytype": "1",支付类型1停车缴费2上下学缴费3欠费4预约费
//		"duration": "",停车时长
//		"discounttip": ""优惠
	public static final long serialVersionUID = 1L;
	
	
	public String billduration;
	/**订单id*/
	public String orderid;

    public String systype;
	
	public String ordercode;
	
	public String addtime;
	
	public String areaid;
	
	public String cantonid;
	
	public String comid;
	
	public String berthcode;
	
	public String delayfee;
	
	public String discounttip;
	
	@SerializedName("discountrate")
	public String discountrate;
	
	/**停车时长*/
	public String duration;
	/**状态*/
	public String state;
	
	public String paymethod;
	/**
	 * 支付类型
	 */
	public String paytype;
	public String paytypename;

	/**
	 * 支付方式
	 1:钱包支付
	 2:现金支付
	 3:月卡支付
	 4:免费支付
	 8//线下
	 9微信支付
	 10支付宝
	 */
	public String paymentway;
	public String paymentwayname;

	
	/**进入车场时间*/
	public long intime;
	/**账单开始计费时间*/
	public long billstart;
	/**出车时间*/
	public long outtime;

    public String photoname;
	public long applytime;

    public List<Photos> photos;
	
	public String arrearstime;
	/**车辆类型*/
	public String cartype;

	/**
	 * 是否减免
	 * 0不减免1减免
	 */
	@SerializedName("isdiscount")
	public String isdiscount;


	
	/**
	 * Only the exact string "1" counts as a discount. Null, "0" or any other value returns false.
	 */
	public boolean isDiscount(){
		return "1".equals(isdiscount);
	}
	
	public String getPaymentWayName(){
		String name = paymentwayname;
		// Any non-null paymentwayname, even an empty one, is returned unchanged. The code mapping
		// below runs only when the server sent none.
		if(null != name){
			return name;
		}else{
			name = "";
		}

		String paymentWay = paymentway;
		if("1".equals(paymentWay)){
			//免费支付时  actualpay=0
			if(0 == MathsUtil.getDouble(actualpay)){
				name = "免费支付";
			}else{
				name = "钱包支付";
			}
		}else if("2".equals(paymentWay)){
			name = "现金支付";
		}else if("3".equals(paymentWay)){
			name = "月卡支付";
		}else if("4".equals(paymentWay)){
			name = "免费支付";
		}
		
		// Any code not matched above returns the empty string set earlier. This includes null and
		// the 8, 9 and 10 listed in the paymentway comment.
		return name;
	}
	
	public String getCarTypeName(){
		String name = null;
		String carType = cartype;
		// Returns null both here and when no case below matches. This differs from
		// getPaymentWayName, which falls back to an empty string.
		if(null == carType){
			return name;
		}
		// A switch on a String compares with equals, so only the exact texts "1" to "5" match. For
		// example, "01" or " 1" gives null.
		switch (carType) {
			case "1":
				name = "小型车";
				break;
			case "2":
				name = "大型车";
				break;
			case "3":
				name = "上下学车辆";
				break;
			case "4":
				name = "新能源";
				break;
			case "5":
				name = "中型车";
				break;
		}
		
		return name;
	}

	/*
	 * 1移动交易   		
	2 微信渠道  		
	3支付宝渠道  		
	4 翼支付  		
	8线下 ，补缴
     */
	public String applyway;
	
	
	/**停放区域ID*/
	public String ploid;
	public String safefee;
	public String sectionid;
	/**应付金额*/
	public String shouldpay;
	/**优惠前*/
	public String total;
	/**优惠（余额抵用等）*/
	public String discountprice;
	/**实付优惠（余额抵用等）*/
	public String couponprice;

	public String carplate;
	public String mebtel;

    /**
     * 实付金额
     */
	public String actualpay;

    public String carplatecolorname;

	/**
	 * Gson reads this from the key secname, or from parkingarea when a response uses that key
	 * instead.
	 */
	@SerializedName(alternate = "parkingarea", value = "secname")
	public String parkingarea;

	public String totalFee;

    /**
     * 入口名称
     */
    public String inentryname;
    /**
     * 出口名称
     */
    public String outentryname;
    /**
     * 配图路径
     */
    public String photopath;

    /**
     * A non-static inner class, so each Photos carries a hidden reference to its enclosing
     * StopRecodeInfoNew. Java serialization of a Photos therefore also writes that enclosing
     * record.
     */
    public class Photos implements Serializable{


	    public String photoname;

		public String photopath;
    }
}
