/*
 * Coupon model filled by Gson from server JSON and also built directly through its two
 * constructors. The status constants classify couponstatus, and helpers turn the string codes
 * reusage, isoverlying, useway and tid into boolean checks or into display labels and hex colours.
 * Usability checks combine the usable flag with couponstatus, while the useway helpers return null
 * for a missing or unknown code.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 优惠券model
 */
public class ResCouponEntity extends ResBase {

    /**
     * Compared against couponstatus in isUsable and isEmptyEntity.
     */
    public static int COUPON_ENABLE = 2; // 券启用
    public static int COUPON_USED = 3; // 券已使用
    public static int COUPON_OVERDUE = 5; // 券已过期
    public static int COUPON_CONSUMPTION_LIMIT = 6; // 消费额度异常

    @SerializedName("title")
    public String title;
    public String balance;
    @SerializedName("channellimit")
    public String channellimit;
    @SerializedName("consumelimit")
    public String consumelimit;
    @SerializedName("couponno")
    public String couponno;
    public int couponscount;
    public String couponuselink;
    public String couponvalue;//优惠金额
    @SerializedName("createtime")
    public Long createtime;
    public String mebext;
    public String mebtype;
    public String reusage;
    public String tips;
    @SerializedName("starttime")
    public Long starttime;//开始时间
    @SerializedName("endtime")
    public Long endtime;//有效期时间
    @SerializedName("couponstatus")// 优惠券状态（2：启用，3：已使用，5：已过期, 6:消费额度异常）
    public int couponstatus;
    /**
     * Reads either the amount or the useamount key from the JSON; if both appear, Gson keeps the
     * last one parsed.
     */
    @SerializedName(value = "amount", alternate = {"useamount"})
    public String amount;//最大能使用的数量
    @SerializedName("deductname")
    public String deductname;//优惠券名称
    public String useranage;//具体优惠内容
    @SerializedName("usable")//是否可用
    public boolean usable;
    @SerializedName("isOnlyUseForParklot")//优惠券是否只限商家使用
    public boolean isOnlyForParklot;
    @SerializedName("statusdesc")//状态描述
    public String statusdesc;
    @SerializedName("description")//优惠内容
    public String description;
    @SerializedName("timelimit")//使用时间：'10:00-22:00'
    public String timelimit;

    public String fontcolor;//使用状态文本颜色
    public boolean isCoupon;//是否优惠券 ：类型 为空（非路边），useway（0：所有停车场，1：单一停车场、车场集团 或品牌）
    public String hourdesc;//描述：排除法定假日、排除： 周六周日
    public String useway;//0：所有停车场，1：指定车场，2路边停车
    public String ploname;//车场名称、品牌、集团名
    public String ratioprice;//单次停车费优惠额度上限,-1为不限制
    public String payratio;//消费额度类型
    public String strategy;//是否可叠加：是：1，否：0
    public String tid;//车场id，类型为空，id不为空说明是车场券

    public boolean isReusage() {
        // Only the exact string "2" counts; null or any other code yields false.
        return "2".equals(reusage);
    }

    //是否可叠加（包含记次残券）
    public boolean isMixOverlying() {
        // Reads isoverlying, which is declared further down; a null value gives false.
        return "1".equals(isoverlying);
    }

    /**
     * 是否是车场券
     */
    public boolean isPloCoupon() {
        // Any non-null tid marks a lot coupon, whatever useway holds.
        return tid != null;
    }

    public boolean isPloUsable() {
        // Lot coupons always qualify; otherwise useway must be "0" (all lots) or "1" (specified
        // lot), so a null useway gives false here, and so does tid null with useway "2".
        return isPloCoupon() || "0".equals(useway) || "1".equals(useway);
    }

    public boolean isRoadUsable() {
        // Unlike isPloUsable, a null useway counts as usable on-road, and a lot coupon never is;
        // tid null with useway null gives true, while any non-null tid gives false.
        return !isPloCoupon() && (useway == null ||"0".equals(useway) || "2".equals(useway));
    }

    /**
     * 是否可用 true :已启用 false:不可用
     */
    public boolean isUsable() {
        // Both the server's usable flag and status 2 are required; a status of 3, 5 or 6 gives
        // false even when usable is true.
        return usable && couponstatus == COUPON_ENABLE;
    }

    //优惠券叠加信息（0：不叠加、1：叠加）
    public String isoverlying;

    /**
     * Builds a coupon without JSON; the other fields keep Java defaults (null strings, false
     * booleans, zero ints).
     */
    public ResCouponEntity(String amount, String channellimit, String consumelimit, int couponstatus, Long endtime) {
        this.amount = amount;
        this.channellimit = channellimit;
        this.consumelimit = consumelimit;
        this.couponstatus = couponstatus;
        this.endtime = endtime;
    }

    /**
     * Only the status is set, so isEmptyEntity decides whether the entity counts as empty.
     */
    public ResCouponEntity(int couponstatus) {
        this.couponstatus = couponstatus;
    }

    /**
     * 是否是空数据实体
     */
    public boolean isEmptyEntity() {
        // Status 3 (used), or any code not among 2, 5 and 6, counts as empty; new
        // ResCouponEntity(3) returns true, new ResCouponEntity(2) returns false.
        return couponstatus != COUPON_OVERDUE && couponstatus != COUPON_CONSUMPTION_LIMIT && couponstatus != COUPON_ENABLE;
    }

    /**
     * Maps the useway code to a Chinese display label; codes other than "0", "1" and "2" fall
     * through to null, as does a null code.
     */
    public String getUseway() {
        if (useway == null) return null;
        switch (useway) {
            case "0":
                return "通用券";
            case "1":
                return "停车场券";
            case "2":
                return "路内券";
        }
        return null;
    }

    /**
     * Background colour as a hex string matching the label above; unknown codes give null, which
     * callers have to handle.
     */
    public String getUsewayBGColor() {
        if (useway == null) return null;
        switch (useway) {
            case "0":
                return "#E7EDFB";
            case "1":
                return "#FEE9D6";
            case "2":
                return "#DAF0E4";
        }
        return null;
    }

    /**
     * Text colour counterpart, keyed by the same three codes.
     */
    public String getUsewayTextColor() {
        if (useway == null) return null;
        switch (useway) {
            case "0":
                return "#678ED3";
            case "1":
                return "#F18632";
            case "2":
                return "#56AB77";
        }
        return null;
    }
}
