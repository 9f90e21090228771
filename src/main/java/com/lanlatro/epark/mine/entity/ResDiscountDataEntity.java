/*
 * Plain discount record with string fields and one validity flag.
 */
package com.lanlatro.epark.mine.entity;

/**
 * 折扣信息
 */
public class ResDiscountDataEntity {

    public String actid;
    public String actname;
    public String acturl;
    public String discountrate;//折扣率
    public String endtime;
    public boolean isdiscountvalid;//true:折扣有效
    public String label;

    /**
     * 折扣是否有效
     */
    public boolean isDiscountValid() {
        // Returns the raw flag unchanged; when the key is absent from the JSON it stays false.
        return isdiscountvalid;
    }
}
