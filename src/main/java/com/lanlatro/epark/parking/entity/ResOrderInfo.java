/*
 * Serializable parking order from JSON. It holds either a parking record or an arrears order,
 * depending on whether arrearid is set. Money and most flags arrive as strings, so the helper
 * methods compare against the literal texts "1" or "2", and getCarTypeName maps a car type code to
 * a display label. The int constants give names to billstate values 1 to 3 and to the unbound
 * plate state 2.
 */
package com.lanlatro.epark.parking.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResOrderInfo implements Serializable {
    public static final int PLATE_STATE_NOT_BIND = 2;// 未绑定
    public static final int BILL_STATE_GOING = 1;// 停车中
    public static final int BILL_STATE_COMPLETE = 2;// 完成
    public static final int BILL_STATE_BACK = 3;// 不受理

    /**
     * A fixed serial version keeps stored serialized copies readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("orderid")
    public String orderid;//string 订单id
    @SerializedName("userid")
    public String userid;//string 用户id
    @SerializedName("mebid")
    public String mebid;//string 当前用户ID
    @SerializedName("comid")
    public String comid;//string 车场编码
    @SerializedName("arrearid")
    public String arrearid;//string 欠费单id（如果为空，则表示此次查询出来的信息为停车信息，如果不为空，表示查询出的是欠费订单信息）
    @SerializedName("berthcode")
    public String berthcode;//string 停车位编号
    @SerializedName("sectionid")
    public String sectionid;//string 路段
    /**
     * Gson fills this from either the JSON key secname or sectionname; if both appear, the one
     * read later wins.
     */
    @SerializedName(value = "secname", alternate = "sectionname")
    public String secname;
    @SerializedName("username")
    public String username;//string 姓名
    @SerializedName("cantonid")
    public String cantonid;//string 道路ID
    @SerializedName("carplate")
    public String carplate;//string 车牌号码
    /**
     * intime and outtime are longs, while duration and applyduration arrive as strings.
     */
    @SerializedName("intime")
    public long intime;//停车时间
    @SerializedName("outtime")
    public long outtime;//离车时间
    @SerializedName("delayfee")
    public String delayfee;//String 滞纳金
    @SerializedName("duration")
    public String duration;//string 停车时长
    @SerializedName("shouldpay")
    public String shouldpay;//string 应付金额
    @SerializedName("shouldpayfee")
    public String shouldpayfee;//string 应付金额明细
    @SerializedName("shouldpayfee_coupon")
    public String shouldpayfee_coupon;
    @SerializedName("isdiscount")
    public String isdiscount;//string 是否有优惠券   0：无  1：有
    @SerializedName("discountrate")
    public String discountrate;//string 优惠折扣
    @SerializedName("discountprice")
    public String discountprice;//string 减免金额
    @SerializedName("actualpay")
    public String actualpay;//string 实付金额
    @SerializedName("issubstitute")
    public String issubstitute;//string 是否代缴  0:不可代缴  1：可代缴
    @SerializedName("isbind")
    public int isbind;//int 车牌是否绑定
    @SerializedName("couponno")
    public String couponno;//string 优惠券编号
    @SerializedName("applyduration")
    public String applyduration;//计费时长
    @SerializedName("applytime")
    public long applytime;
    @SerializedName("effectiveduration")
    public long effectiveduration;
    @SerializedName("cartype")
    public String cartype;

    @SerializedName("billstate")
    public int billstate;//int 账单状态  1:停车中，2:完成，3:不受理

    @SerializedName("billdesc")
    public String billdesc;//String  账单描述

    @SerializedName("isfreepay")
    public String isfreepay;//String 是否可代付

    @SerializedName("carplatecolorname")
    public String carplatecolorname;

    @SerializedName("carbinddesc")
    public String carbinddesc;
    @SerializedName("freepaymessage")
    public String freepaymessage;

    @SerializedName("tips")
    public String tips;

    public String discounttip;
    public String isJiangBei;

    public String total;
    public String selfCarnum;
    public String selfCarnumTips;

    public boolean isOrderCanContribute() {
        // Calling equals on the literal means a null isfreepay gives false instead of throwing;
        // only exactly "1" is true.
        return "1".equals(isfreepay);
    }

    public boolean isDiscount() {
        // Same literal check: "1" is true, while "0", null or anything else is false.
        return "1".equals(isdiscount);
    }

    public boolean isSubstitute() {
        return "1".equals(issubstitute);
    }


    public String getCarTypeName() {
        // Null is handled before the switch, because switching on a null String throws
        // NullPointerException.
        if (cartype == null) {
            return null;
        }
        // Codes "1" to "5" map to labels; for example "4" yields the new-energy label, and any
        // other code falls through to null.
        switch (cartype) {
            case "1":
                return "小型车";
            case "2":
                return "大型车";
            case "3":
                return "上下学车辆";
            case "4":
                return "新能源";
            case "5":
                return "中型车";
        }
        return null;
    }

    public boolean isShowDialog()
    {
        // True only when selfCarnum is exactly "2"; null or any other value gives false.
        return "2".equals(selfCarnum);
    }
}
