/*
 * Parking-lot search result extended with a charge rule and a picture; toString appends both after
 * the parent's text.
 */
package com.lanlatro.epark.http.entity;

public class BenthDetailEntity extends SearchResultEntity {

    /**
     * 计费规则
     */
    public String  chargerule;
    /**
     * 车位图片
     */
    public String  picture;

    @Override
    public String toString() {
        return super.toString()+" BenthDetailEntity [chargerule=" + chargerule + ", picture=" + picture + "]";
    }
}
