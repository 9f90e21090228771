/*
 * Recharge response listing the coupons of joined activities. Each nested bean carries a coupon
 * value, a coupon count and an end time, all reached through getters and setters. Both levels are
 * Serializable, so the whole structure can be passed as one object.
 */
package com.lanlatro.epark.parking.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;
import java.util.List;

public class RechargeCouponEntity extends ResBase implements Serializable{

    /**
     * Stays null until it is set or filled from the response, so callers get null rather than an
     * empty list.
     */
    private List<JoinactivitylistBean> joinactivitylist;

    public List<JoinactivitylistBean> getJoinactivitylist() {
        return joinactivitylist;
    }

    public void setJoinactivitylist(List<JoinactivitylistBean> joinactivitylist) {
        this.joinactivitylist = joinactivitylist;
    }

    public static class JoinactivitylistBean implements Serializable{

        private int couponValue;
        private int couponnum;
        /**
         * Held as a long, while the value and the count are ints.
         */
        private long endTime;

        public int getCouponValue() {
            return couponValue;
        }

        public void setCouponValue(int couponValue) {
            this.couponValue = couponValue;
        }

        public int getCouponnum() {
            return couponnum;
        }

        public void setCouponnum(int couponnum) {
            this.couponnum = couponnum;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
