/*
 * Account summary returned by the server, extending ResBase and decoded by Gson. Fields such as
 * balance, nickname, tel and carNum are private and reached through getters and setters, while
 * most later fields are public. The three count getters parse their string fields on demand and
 * return a fallback on bad input instead of throwing. hasRecharge and hasActnCode test their flag
 * strings for exactly "1".
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserModel extends ResBase {
	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public String getComid() {
		return comid;
	}

	public void setComid(String comid) {
		this.comid = comid;
	}

	public String getMebid() {
		return mebid;
	}

	public void setMebid(String mebid) {
		this.mebid = mebid;
	}

	/**
	 * Starts at 0.00 through the field initializer. A response without a balance key therefore
	 * leaves the balance at zero.
	 */
	private double balance = 0.00;

	public int getMonCardAmount() {
		return monCardAmount;
	}

	public void setMonCardAmount(int monCardAmount) {
		this.monCardAmount = monCardAmount;
	}

	private int monCardAmount;

	public int getMsgcount() {
		return msgcount;
	}

	public void setMsgcount(int msgcount) {
		this.msgcount = msgcount;
	}

	private int msgcount;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public List<?> getCarNum() {
		return carNum;
	}

	public void setCarNum(List<?> carNum) {
		this.carNum = carNum;
	}

	/**
	"monCardAmount":*,//月卡数量
	"msgcount":0,//消息数量
	 CarNum": [
{
	 "platecolor": "",
	 "platenum": ""
 }
 ]
	*/

	private String nickname;
	private String tel;

	/**
	 * Declared with a wildcard element type, so Gson has no element class to target and fills the
	 * list with its generic map objects. Readers must treat each element accordingly.
	 */
	private List<?> carNum;

	private String comid;
	private String mebid;

	/**
	 * 未读回复消息数量
	 */
	public String replycount;

    /**
	 * 未读消息数量
	 */
	public String unreadcnt;

	public String unreadCount;

	/**
	 * Returns -1 for a null, empty or unparsable replycount. For example, "3" gives 3 and "abc"
	 * gives -1, because the caught exception leaves the initial value in place.
	 */
	public int getReplycount() {
		if (null == replycount || replycount.isEmpty()) {
			return -1;
		}
		int value = -1;
		try {
			value = Integer.parseInt(replycount);
		} catch (Exception e) {

		}

		return value;
	}

	/**
	 * Applies the same rules to unreadcnt: -1 for null, empty or unparsable text.
	 */
	public int getUnreadcnt() {
		if (null == unreadcnt || unreadcnt.isEmpty()) {
			return -1;
		}

		int value = -1;
		try {
			value = Integer.parseInt(unreadcnt);
		} catch (Exception e) {
		}

		return value;
	}

	/**
	 * Falls back to 0 rather than the -1 used by the two getters above. A missing or unparsable
	 * unreadCount therefore cannot be told apart from a real zero.
	 */
	public int getUnreadCount(){
		if(null == unreadCount || unreadCount.isEmpty()){
            return 0;
        }

		int value = 0;
		try{
			value = Integer.parseInt(unreadCount);
		}catch(Exception e){

		}

		return value;
	}

	public String couponAmount;
	
	/**卡劵*/
	public String couponCount;


	/**
	 * Value defined for comparison with bindcount.
	 */
	public static final int HAS_BIND_CAR = 1;
	/**bindcount 绑定车牌数: 0未绑定车牌 ，如有绑定车牌，大于等于1*/
    @SerializedName("bindcount")
	public int bindcount;

    @SerializedName("openactivity")
    public String openactivity;
    public String actnCode;
    @SerializedName("count")
    public int count;
    public int discountNum;
    public String identitynum;
    public String realname;
    public String isRecharge;
    /**
     * The JSON key berthcode fills the field named berthcodetype.
     */
    @SerializedName("berthcode")
    public String berthcodetype;

	@SerializedName("ifhasarr")
	public int ifhasarr;

    /**
     * Only the exact string "1" returns true. Null or any other value returns false.
     */
    public boolean hasRecharge(){
        return "1".equals(isRecharge);
    }

    public boolean hasActnCode(){
        return "1".equals(actnCode);
    }

    @SerializedName("totalpay")
    public String totalpay;

	@SerializedName("ifpark")
	public int ifpark;
	@SerializedName("isbind")
	public int isbind;
    /**在停订单总数量*/
    @SerializedName("totalcount")
	public int totalcount;

    /**
     * 整数   0未绑定，1绑定
     */
    @SerializedName("isautopay")
	public int isautopay;

    public String integral;

    public String giftamount;

    /**
     * 优惠券限时抢活动
     */
    public ResPromotionEntity actresult;
}
