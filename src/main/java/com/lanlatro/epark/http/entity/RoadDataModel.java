/*
 * Holds a road section detail response: free and total berths, the charging methods and the
 * discount activities. Each charging method carries a name, a time period, a limit and its own
 * list of time and price rates, so prices sit two levels below data. Every value stays a string as
 * sent.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 路段详情: 泊位数、收费标准和优惠活动
 */
public class RoadDataModel extends ResBase {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String rest;//空余泊位
        private String total;//总泊位
        private List<TimepriceEntity> timeprice;
        /**
         * This is a public field that callers read directly. ParkInfoModel also uses DiscountInfo
         * for its activity list.
         */
        public List<DiscountInfo> activitydetails;//优惠活动

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 一种收费方式: 名称、时段、限制和各时长的价格
         */
        public static class TimepriceEntity {
            private String methodname;
            private String timeperiod;
            private String limit;
            /**
             * One rate for each duration within this method. The list is null when the response
             * has none.
             */
            private List<RatesEntity> rates;

            public String getMethodname() {
                return methodname;
            }

            public String getTimeperiod() {
                return timeperiod;
            }

            public String getLimit() {
                return limit;
            }

            public List<RatesEntity> getRates() {
                return rates;
            }

            public static class RatesEntity {
                private String time;
                private String price;

                public String getTime() {
                    return time;
                }

                public String getPrice() {
                    return price;
                }
            }
        }

        /**
         * Only the description text is taken from each activity.
         */
        public static class DiscountInfo {
            public String discountdesc;//优惠说明
        }
    }
}
