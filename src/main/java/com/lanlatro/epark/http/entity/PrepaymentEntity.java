/*
 * Prepayment response carrying the amount due, the coupon deduction and a runtime string, all kept
 * as text.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class PrepaymentEntity extends ResBase {
    /**
     * The amounts are strings, so any arithmetic needs parsing by the caller, and that parsing can
     * fail on null or non-numeric text.
     */
    private String shouldpay;//应交费
    private String deAmount;//优惠卷抵用金额
    private String runtime;

    public String getShouldpay() {
        return shouldpay;
    }

    public void setShouldpay(String shouldpay) {
        this.shouldpay = shouldpay;
    }

    public String getDeAmount() {
        return deAmount;
    }

    public void setDeAmount(String deAmount) {
        this.deAmount = deAmount;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    @Override
    public String toString() {
        // Lists this class's three fields, then reads the inherited ResBase fields directly, so
        // renaming or hiding any of those fields in ResBase breaks compilation here; null values
        // print as the text null.
        return "PrepaymentEntity{" +
                "shouldpay='" + shouldpay + '\'' +
                ", deAmount='" + deAmount + '\'' +
                ", runtime='" + runtime + '\'' +
                ", state=" + state +
                ", msg='" + msg + '\'' +
                ", resultmsg='" + resultmsg + '\'' +
                ", code='" + code + '\'' +
                ", sign='" + sign + '\'' +
                ", totalCount='" + totalCount + '\'' +
                ", u='" + u + '\'' +
                ", t='" + t + '\'' +
                ", v='" + v + '\'' +
                ", ts=" + ts +
                ", jsonStr='" + jsonStr + '\'' +
                ", status=" + status +
                ", prefix='" + prefix + '\'' +
                '}';
    }
}
