/*
 * Deprecated login response over ResBase. It holds a balance, coupon, monthly-card and message
 * counts, a nickname, a member id, a phone number and a plate array, each behind a plain getter
 * and setter.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

@Deprecated
public class ResLoginInfo extends ResBase {
    /**
     * balance : 1.00
     * couponAmount : 1
     * monCardAmount : 0
     * msgcount : 2
     * nickname : 测试
     */

    private String balance;
    private int couponAmount;
    private String mebId;
    private int monCardAmount;
    private int msgcount;
    private String nickname;
    private String userPhoneNum;
    /**
     * Starts as an empty array, so getCarNum returns a non-null value when nothing sets it;
     * calling setCarNum(null) removes that guarantee.
     */
    private String[] carNum = new String[0];

    /**
     * Returns the balance text as stored, such as 1.00 in the sample; callers must parse it
     * themselves for arithmetic.
     */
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

    public String getMebId() {
        return mebId;
    }

    public void setMebId(String mebId) {
        this.mebId = mebId;
    }

    public int getMonCardAmount() {
        return monCardAmount;
    }

    public void setMonCardAmount(int monCardAmount) {
        this.monCardAmount = monCardAmount;
    }

    public int getMsgcount() {
        return msgcount;
    }

    public void setMsgcount(int msgcount) {
        this.msgcount = msgcount;
    }

    public String getNickname() {
        // Unlike LoginRegisterInfo, this nickname getter returns null as is.
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUserPhoneNum() {
        return userPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.userPhoneNum = userPhoneNum;
    }

    /**
     * Returns the array itself, so a caller that changes its elements changes this object's state.
     */
    public String[] getCarNum() {
        return carNum;
    }

    public void setCarNum(String[] carNum) {
        this.carNum = carNum;
    }
}
