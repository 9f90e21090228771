/*
 * Holds a parking lot detail response. It has the image host in parkbeepic and a data block with
 * the address, space counts, charge rule text, image name and status flags. Timed prices are a
 * list of time and price pairs. The discount activities reuse the DiscountInfo type from
 * RoadDataModel, so both responses share one activity shape.
 */
package com.lanlatro.epark.http.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

/**
 * 停车场详情
 */
public class ParkInfoModel extends ResBase {
    private String parkbeepic;//停车场图片的域名
    private DataEntity data;

    public String getParkbeepic() {
        return parkbeepic;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String address;
        private String rest;//空余车位
        private String total;//总车位
        private String chargerule;//收费规则
        private String picture;//停车场图片名
        private String reformstatus;//2 时无收费详情
        public String plosourcetype;//4 时只显示收费规则
        /**
         * Each entry pairs a duration with its price. The list is null when the response leaves it
         * out.
         */
        private List<TimepriceEntity> timeprice;
        /**
         * This is a public field that callers read directly; there is no getter for it.
         */
        public List<RoadDataModel.DataEntity.DiscountInfo> activitydetails;//优惠活动

        public String getId() {
            return id;
        }

        public String getAddress() {
            return address;
        }

        public String getRest() {
            return rest;
        }

        public String getTotal() {
            return total;
        }

        public String getChargerule() {
            return chargerule;
        }

        public String getPicture() {
            return picture;
        }

        public String getReformstatus() {
            return reformstatus;
        }

        public List<TimepriceEntity> getTimeprice() {
            return timeprice;
        }

        /**
         * 时长和该时长内的价格
         */
        public static class TimepriceEntity {
            private String price;
            private String time;

            /**
             * Lets code build a price and time entry directly, and the setters allow both values
             * to change later.
             */
            public TimepriceEntity(String price, String time) {
                this.price = price;
                this.time = time;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
