/*
 * Card record layered on the ResBase response fields, with one private field and a plain getter
 * and setter for each value. No accessor converts or validates anything. Strings stay null and
 * numbers stay zero until they are set. The flag fields isExpired, isF and picth hold raw 0/1 ints
 * rather than booleans.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class CardEntity extends ResBase {
    private String type;
    private String id;
    private String no;
    private String issuer;
    /**
     * Counts and amounts from here on are plain ints, so they cannot carry fractional values, and
     * anything outside the int range cannot be stored.
     */
    private int reusage;
    private int restValue;
    private int balance;
    private int useStatus;
    /**
     * The three time fields are long, unlike every other numeric field, so they can hold values
     * too large for an int.
     */
    private long createTime;
    private long expiryStart;
    private long expiryEnd;
    private String name;
    private String bgImage;
    private String logo;
    private String ruleDesc;
    private int isExpired; //是否过期：0否，1是
    private int isF; //1 自助发卡 0 后台发放，后台发放显示发卡渠道
    private int picth;//1 有已绑自助发卡的卡 0 没有已绑自助发卡的卡
    /**
     * partnerId is kept as free text; nothing here checks its format or whether it is present.
     */
    private String partnerId;
    private int useValue;
    private int useCount;
    private int useLimit;
    private int useAmount;
    private int value;
    /**
     * Getters for the 0/1 flags return the raw int and there is no boolean helper, so any other
     * value that gets set passes through unchanged and callers must compare it themselves.
     */
    public int getPicth() {
        return picth;
    }
    public void setPicth(int picth) {
        this.picth = picth;
    }
    public int getIsF() {
        return isF;
    }

    public void setIsF(int isF) {
        this.isF = isF;
    }
    /**
     * The balance is returned exactly as stored; no rounding or unit conversion happens here.
     */
    public int getBalance() {
        return balance;
    }
    public void setBalance(int balance) {
        this.balance = balance;
    }
    public String getBgImage() {
        return bgImage;
    }
    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public long getCreateTime() {
        return createTime;
    }
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
    /**
     * expiryStart and expiryEnd have independent setters, and nothing checks that the start comes
     * before the end.
     */
    public long getExpiryEnd() {
        return expiryEnd;
    }
    public void setExpiryEnd(long expiryEnd) {
        this.expiryEnd = expiryEnd;
    }
    public long getExpiryStart() {
        return expiryStart;
    }
    public void setExpiryStart(long expiryStart) {
        this.expiryStart = expiryStart;
    }
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    /**
     * isExpired is a stored flag, not computed from expiryEnd or the current time, so it can
     * disagree with the expiry fields.
     */
    public int getIsExpired() {
        return isExpired;
    }
    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }
    public String getIssuer() {
        return issuer;
    }
    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }
    public String getLogo() {
        return logo;
    }
    public void setLogo(String logo) {
        this.logo = logo;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getNo() {
        return no;
    }
    public void setNo(String no) {
        this.no = no;
    }

    public int getRestValue() {
        return restValue;
    }
    public void setRestValue(int restValue) {
        this.restValue = restValue;
    }
    public int getReusage() {
        return reusage;
    }
    public void setReusage(int reusage) {
        this.reusage = reusage;
    }
    public String getRuleDesc() {
        return ruleDesc;
    }
    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public int getUseAmount() {
        return useAmount;
    }
    public void setUseAmount(int useAmount) {
        this.useAmount = useAmount;
    }
    public int getUseCount() {
        return useCount;
    }
    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
    public int getUseLimit() {
        return useLimit;
    }
    public void setUseLimit(int useLimit) {
        this.useLimit = useLimit;
    }
    public int getUseStatus() {
        return useStatus;
    }
    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }
    public int getUseValue() {
        return useValue;
    }
    public void setUseValue(int useValue) {
        this.useValue = useValue;
    }
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }
    /**
     * The partnerId accessors are written on single lines but behave like all the others: a plain
     * read and a plain write.
     */
    public String getPartnerId() { return partnerId; }
    public void setPartnerId(String partnerId) {this.partnerId = partnerId;}
}
