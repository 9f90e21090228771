/*
 * Describes violation query data. The same class serves as the list response, through ResBaseList
 * parameterized with itself, and as each entry in that list. Every field is private and has only a
 * getter, so nothing in this class sets the values.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * 违章查询: 列表返回和列表中的一条(0 欠费, 1 超时, 2 违停)
 */
public class ResViolationInquiryEntity extends ResBaseList<ResViolationInquiryEntity> {
    private String id;
    /**
     * Read as a plain int, so a value outside the three listed codes passes through unchecked.
     */
    private int type;
    private String typename;
    private String carnumber;
    private String cartypename;
    private String carplatecolorname;
    private String sectionname;
    private String berthcode;
    private String arrearid;
    private long createtime;//取证时间
    private long parkintime;//驶入时间
    private long intime;
    private long outtime;
    private String duration;//停车时长
    private double shouldpay;//应缴金额

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTypename() {
        return typename;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public String getCartypename() {
        return cartypename;
    }

    public String getCarplatecolorname() {
        return carplatecolorname;
    }

    public String getSectionname() {
        return sectionname;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public String getArrearid() {
        return arrearid;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getParkintime() {
        return parkintime;
    }

    public long getIntime() {
        return intime;
    }

    public long getOuttime() {
        return outtime;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Returns the stored double unrounded. An amount that was never set reads 0.0, which looks the
     * same as a real zero.
     */
    public double getShouldpay() {
        return shouldpay;
    }
}
