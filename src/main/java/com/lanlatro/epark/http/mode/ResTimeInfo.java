/*
 * Serializable, cloneable model of one active parking session that does not extend ResBase and is
 * filled by Gson plus several unannotated fields. Flag constants name the string codes. The
 * boolean helpers turn the isfreepay, isfreeze, isforward and forwardtype codes into yes/no
 * checks, and isForward gates the two forwardtype checks. clone makes a shallow copy of a session.
 */
package com.lanlatro.epark.http.mode;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResTimeInfo implements Serializable, Cloneable {
    /**
     * 固定常量
     */
    //停车中默认模式
    public static final String CONSTANT_AUTO_PAY_DEFAULT = "2";
    public static final String CONSTANT_APPLY_APP_WAY= "1"; //代缴费模式-后台

    //车辆类型默认
    public static final String VEHICLE_DEFAULT = "1";
    public static final String VEHICLE_BIG = "2";

    // 占道标记
    public static final String ROAD_PARK_FLAG = "1";

    // 占道结束限制付费
    public static final String ROAD_PARK_PAY_TYPE_FLAG = "1";
    // 占道结束一卡转车
    public static final String ROAD_PARK_IS_CARD_TYPE_FLAG = "1";
    // 车位锁定
    public static final String LOT_PARK_IS_LOCK_TYPE_FLAG = "1";
    // 车位解锁
    public static final String LOT_PARK_IS_NO_LOCK_TYPE_FLAG = "2";
    // 停车缴费超过指定金额标识
    public static final String PARK_IS_PAY_ENOUGH_FLAG = "1";

    /**
     * 正在停车
     */
    private static final long serialVersionUID = 1L;
    @SerializedName("orderid")
    public String orderid;
    @SerializedName("carnumber")
    public String carnumber;
    @SerializedName("parktime")
    public long parktime;
    /**
     * E.g. 1250 displays as 12.50 after dividing by 100.
     */
    @SerializedName("payprice")
    public int payprice;// 停车金额 分为单位
    /**
     * Either "ploname" or "sectionname" fills ploname.
     */
    @SerializedName(value = "ploname", alternate = "sectionname")
    public String ploname;
    @SerializedName("channel")
    public int channel;
    @SerializedName("intime")
    public long intime;
    @SerializedName("changetips")
    public String changetips;
    @SerializedName("parktimeforwc")
    public int parktimeforwc;// 停车用时，自己计算分钟，后台提供天小时
    @SerializedName("parktype")
    public int parktype;// 停车类型 1：路侧 2：车场
    @SerializedName("applyway")
    public int applyway; // 1)主动申请；2）到期自动续期
    @SerializedName("vehicletype")
    public int vehicletype;// 选择车辆类型 0未选择 1 普通车 2 大车
    @SerializedName("paymethod")
    public int paymethod;// 代缴费开通状态，1，全额代缴费，2限额代缴费 3不代缴费
    @SerializedName("isPayEnough")
    public int isPayEnough;// 停车金额达到设置的限额时，会进入该字段
    @SerializedName("isforward")
    public int isforward;// 2:表示先预抵扣后付不封顶
    @SerializedName("forwardtype")
    public String forwardtype;//1.不能提前结束2.可能提前结束
    /**
     * So 85 stands for a rate of 0.85.
     */
    @SerializedName("discountrate")
    public int discountrate;//折扣率*100
    @SerializedName("discounttip")
    public String discounttip;
    @SerializedName("isdiscount")
    public int isdiscount;
    public int isfreepay;// 是否提前缴费 1.可提前（可提前缴费）2.不可提前 (不可以提前缴费)
    @SerializedName("isfreeze")
    public String isfreeze;

    /**
     * Boxed Long, so null when the key is missing.
     */
    @SerializedName("countdown")
    public Long countdown;
    @SerializedName("berthcode")
    public String berthcode;
    @SerializedName("comid")
    public String comid;
    @SerializedName("totalpaytime")
    public int totalpaytime;
    @SerializedName("totalpayamount")
    public int totalpayamount;


    //前端保存
    public int manualOrder;
    public Long time;
    public String freepaymessage;
    public String iscard;
    /**
     * 是否为免费停车
     */
    public int freeorderstate;

    public String orderlock; // 车位锁定标志

    public boolean isCanContribute() {
        // True only when isfreepay is exactly 1; the default 0 and the value 2 both give false.
        return isfreepay == 1;
    }

    /**
     * 冻结：true；非冻结场景:false
     *
     * @param index
     * @return
     */
    public boolean isFreezingTime(int index) {
        // Null or empty isfreeze gives false, and only the string "2" means frozen, so "1" or any
        // other value also returns false.
        return TextUtils.isEmpty(isfreeze) ? false : "2".equals(isfreeze);

    }

    /**
     * 是否是先预抵扣后付
     *
     * @return
     */
    public boolean isForward() {
        // Only the value 2 counts; a missing key leaves 0.
        return isforward == 2;
    }

    /**
     * 是否能展示预抵扣详情
     *
     * @return
     */
    public boolean isToContributeDetail() {
        // Requires isForward() first and then forwardtype "1"; forwardtype "2" goes to
        // isToContributeCountDown instead, so at most one of the two is true.
        return isForward() && !TextUtils.isEmpty(forwardtype) && "1".equals(forwardtype);
    }

    /**
     * 是否能展示倒计时
     *
     * @return
     */
    public boolean isToContributeCountDown() {
        // Mirrors isToContributeDetail with forwardtype "2"; e.g. isforward 2 with forwardtype "2"
        // gives true here and false there.
        return isForward() && !TextUtils.isEmpty(forwardtype) && "2".equals(forwardtype);
    }


    @Override
    public ResTimeInfo clone() throws CloneNotSupportedException {
        return (ResTimeInfo) super.clone();
    }
}
