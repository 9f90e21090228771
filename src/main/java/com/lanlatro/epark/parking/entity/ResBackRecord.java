/*
 * Arrears refund record response: a paged list of ResBackDetail plus flags and counts, with the
 * money totals kept as strings.
 */
package com.lanlatro.epark.parking.entity;

import com.lanlatro.epark.http.mode.ResBackDetail;
import com.lanlatro.epark.publics.bean.ResBaseList;
import com.google.gson.annotations.SerializedName;

/**
 *  描述：退款记录实体（欠费）
 */

public class ResBackRecord extends ResBaseList<ResBackDetail> {


    @SerializedName("ifpark")
    public int ifpark;
    @SerializedName("ifhasarr")
    public int ifhasarr;

    @SerializedName("count")
    public int count;

    @SerializedName("arrcount")
    public int arrcount;

    @SerializedName("totalcount")
    public int totalcount;

    @SerializedName("totalpay")
    public String totalpay; //总待支付欠费金额合计
    public String carplatecolorname;
    public String total;
    public String delayfee;//欠费费用 string
    public String delay_total;

    /**
     * 是否有欠费
     * @return
     */
    public boolean hasArrears(){
        // Only the exact value 1 counts as having arrears; 0, the unset default, and any other
        // value return false.
        if (ifhasarr==1){
            return true;
        }
        return false;
    }
}
