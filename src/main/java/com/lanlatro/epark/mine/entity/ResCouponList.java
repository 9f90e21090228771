/*
 * Paged coupon list response that adds a price string and the usable-coupon count to the list base
 * class.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

public class ResCouponList extends ResBaseList<ResCouponEntity> {

    @SerializedName("price")
    public String price;
    @SerializedName("usablecount")
    public int usablecount;
}
