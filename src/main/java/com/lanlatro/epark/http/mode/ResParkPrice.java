/*
 * Gson-mapped price quote with price as a double, the other values as strings, and a discount-flag
 * check.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResParkPrice extends ResBase {

    @SerializedName("isbuy")
    public String isbuy;
    @SerializedName("parktime")
    public String parktime;
    @SerializedName("price")
    public double price;
    @SerializedName("discountprice")
    public String discountprice;
    @SerializedName("isdiscount")
    public String isdiscount;
    @SerializedName("discountrate")
    public String discountrate;
    /**
     * JSON "chargeTip" fills tip, and "newenergyvalue" fills newenergytip.
     */
    @SerializedName("chargeTip")
    public String tip;
    @SerializedName("shouldpay")
    public String shouldpay;
    @SerializedName("newenergyvalue")
    public String newenergytip;
    /**
    是否折扣*/
    public boolean isDiscount(){
        return "1".equals(isdiscount);
    };

}
