/*
 * Deprecated register response that adds account summary values to ResBase, with one getter and
 * setter per private field. These are balance, coupon and monthly-card counts, gift cash and gift
 * coupons, an image URL, a member id, a phone number and a car list. Promotion data sits in a
 * public field without accessors.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.publics.helper.mvp.bean.ResPromotionEntity;

import java.util.List;

@Deprecated
public class RegiestEntity extends ResBase {
    /**
     * balance : 0.00
     * couponAmount : 0
     * giftcash : 0.00
     * giftcoupons : 0
     * imgurl : null
     * monCardAmount : 0
     * carNum : []
     */
    public ResPromotionEntity actresult;
    /**
     * Balance and gift cash are strings, and the sample shows two-decimal text such as 0.00, so
     * callers must parse them before doing arithmetic.
     */
    private String balance;
    private int couponAmount;
    private String giftcash;
    /**
     * giftcoupons is a string while couponAmount is an int, so the two cannot be compared or added
     * without conversion.
     */
    private String giftcoupons;
    private String imgurl;
    private String mebid;
    private int monCardAmount;
    private String userPhoneNum;

    /**
     * The element type is unspecified, so callers must cast each element; the sample shows an
     * empty array.
     */
    private List<?> carNum;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getGiftcash() {
        return giftcash;
    }

    public void setGiftcash(String giftcash) {
        this.giftcash = giftcash;
    }

    public String getGiftcoupons() {
        return giftcoupons;
    }

    public void setGiftcoupons(String giftcoupons) {
        this.giftcoupons = giftcoupons;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public int getMonCardAmount() {
        return monCardAmount;
    }

    public void setMonCardAmount(int monCardAmount) {
        this.monCardAmount = monCardAmount;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    public List<?> getCarNum() {
        return carNum;
    }

    public void setCarNum(List<?> carNum) {
        this.carNum = carNum;
    }
}
