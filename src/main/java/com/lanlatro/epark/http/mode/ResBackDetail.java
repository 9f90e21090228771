/*
 * Holds one arrears order's details from a response: location, times, amounts, plate, photos and
 * discount data, plus a UI check flag. Helper methods derive values from the raw fields: the
 * discount flag, a zero default for the delay fee, region tests on cantonid and a display name for
 * cartype.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResBackDetail extends ResBase implements Serializable {

    public String orderid;
    /**
     * Gson reads either secname or the alternate sectionname key into this field.
     */
    @SerializedName(value = "secname", alternate = "sectionname")
    public String secname;
    public String arrearstime;
    public String arrearid;
    public String duration;
    public String applyduration;
    public double orderprice;
    public String parkfee;
    public String safefee;
    public String discountprice;
    public String total;
    public String shouldpay;
    public String billduration;
    public String carplate;
    public String carplatecolorname;
    @SerializedName("price")
    public double price;
    public String delayfee;
    public String berthcode;
    public String ordercode;
    public long intime;//进入时间(毫秒)
    public long outtime;//离场时间(毫秒)
    public List<Photos> photos;
    public boolean check;//选中状态
    public String bookrecordid;//停车记录ID
    public boolean jiangning;

    /**
     * 优惠提醒，和优惠接口标准
     */
    @SerializedName("isdiscount")
    public String isdiscount;//是否优惠减免（1是 0 否）
    public String discounttip;//优恵减免提醒
    @SerializedName("discountrate")
    public String discountrate;//优恵力度（百分比,80即是20%）
    public String parkTimeStr;
    public String parktime;
    public long billstarttime;//停车记录开始计费时间(毫秒)
    public String cantonid;//区县id
    public String cartype;//欠费中的车辆类型，1小型车,2大型车,3上下学车辆,4新能源,5中型车

    public class Photos implements Serializable {
        public void setPhotoname(String photoname) {
            this.photoname = photoname;
        }

        public String getPhotoname() {
            return photoname;
        }

        public void setPhotopath(String photopath) {
            this.photopath = photopath;
        }

        public String getPhotopath() {
            return photopath;
        }

        public String photoname;//图片名字
        public String photopath;//图片路径

    }

    /**
     * True only when isdiscount is exactly "1"; null or "0" give false.
     */
    public boolean isDiscount() {
        return "1".equals(isdiscount);
    }

    /**
     * Returns "0.00" when no delay fee came back, so callers always get a number-shaped string.
     */
    public String getDelayfee() {
        if (delayfee == null)
            return "0.00";
        return delayfee;
    }

    public void setDelayfee(String delayfee) {
        this.delayfee = delayfee;
    }

    /**
     * Reads only cantonid and not the jiangning field, so setJiangning has no effect on this
     * result; it is true for the exact string "320115".
     */
    public boolean isJiangning() {
        if ("320115".equals(cantonid)) {
            return true;
        }
        return false;
    }

    /**
     * Same exact-match test as isJiangning, against "320118".
     */
    public boolean isGaoChun() {
        if ("320118".equals(cantonid)) {
            return true;
        }
        return false;
    }

    public void setJiangning(boolean jiangning) {
        this.jiangning = jiangning;
    }

    /**
     * 通过车辆类型显示车辆类型
     */
    public String getCarTypeName() {
        if (cartype != null) {
            switch (cartype) {
                case "1": {

                    return "小型车";

                }
                case "2": {

                    return "大型车";
                }
                case "3": {

                    return "上下学车辆";
                }
                case "4": {

                    return "新能源";
                }
                case "5": {

                    return "中型车";
                }
            }
        }
        return null;
    }
}
