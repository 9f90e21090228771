/*
 * Holds the parsed response for the berth monitoring page. Gson fills the change flags, photo
 * count and berth list from the JSON keys named in @SerializedName, on top of the common ResBase
 * fields. Each BerthListBean entry describes one berth and can be read from either short or full
 * JSON keys, so one class parses both response styles. The int constants are the coded values
 * compared against these fields; several share a number, so a value only has meaning next to the
 * field it came from.
 */
package com.lanlatro.epark.near.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 监控页面
 */
public class BerthMonitorBean extends ResBase {
    /**
     * Gson matches this field by the key "ischange", not by the field name, so renaming the field
     * is harmless while changing the annotation breaks parsing; a missing key leaves 0.
     */
    @SerializedName("ischange")
    private int isChange;
    @SerializedName("isBerthChange")
    private int isBerthChange;
    /**
     * The class has a no-argument constructor, so Gson runs this initializer before filling
     * fields, and a response without photoNumber yields 1 rather than 0.
     */
    @SerializedName("photoNumber")
    private int photoNumber = 1;

    /**
     * Channel codes run 1 to 5 with no gaps, and each number belongs to exactly one CHANNEL_
     * constant.
     */
    public static final int CHANNEL_APP = 1;
    public static final int CHANNEL_IVR = 2;
    public static final int CHANNEL_RFID = 3;
    public static final int CHANNEL_WEBCHAT = 4;
    public static final int CHANNEL_ALIPAY = 5;

    /**
     * Change flags use 1 for changed and 2 for not changed, so the int default 0, left when a key
     * is absent, matches neither constant.
     */
    public static final int NOT_CHANGE = 2;//未变更

    public static final int HAD_CHANGE = 1;//已变更

    /**
     * Outside the channel codes, numbers are reused: 1 is EMPTY, HAD_CHANGE, IS_CHECK and
     * NOT_ARREAR; 2 is NOT_CHANGE, ARREAR, WAIT_APPLY and NOT_CHECK; 6 is FREE and POS_TYPE. A
     * check on one field must use that field's constants, since any two with the same number
     * compare equal.
     */
    public static final int EMPTY = 1; //空位

    public static final int ARREAR = 2;//已欠费

    public static final int WAIT_APPLY = 2;//待申请

    public static final int NOT_APPLY = 3;

    public static final int NORMAL = 4;//正常

    public static final int OVER_TIME = 5;//超时未入位

    public static final int NOT_CHECK = 2;//未纠正

    public static final int IS_CHECK = 1;//已纠正

    public static final int FREE = 6;

    public static final int NOT_ARREAR = 1;//非欠费

    public static final int POS_TYPE = 6;


    public int getIsChange() {
        return isChange;
    }

    public void setIsChange(int isChange) {
        this.isChange = isChange;
    }

    public int getIsBerthChange() {
        return isBerthChange;
    }

    public void setIsBerthChange(int isBerthChange) {
        this.isBerthChange = isBerthChange;
    }

    public int getPhotoNumber() {
        return photoNumber;
    }

    public void setPhotoNumber(int photoNumber) {
        this.photoNumber = photoNumber;
    }

    /**
     * With no annotation, Gson reads this list from the key "berthList". If the key is absent the
     * field stays null, so callers must check it before iterating.
     */
    private ArrayList<BerthListBean> berthList;

    public ArrayList<BerthListBean> getBerthList() {
        return berthList;
    }

    public void setBerthList(ArrayList<BerthListBean> berthList) {
        this.berthList = berthList;
    }

    /**
     * One berth row. Every field names a short key in value and the full key in alternate, so Gson
     * fills it whether the server sent abbreviated or full names; the list requests in this
     * package send useShorthand as "false". Serializable lets a row be written out whole, which
     * works because every field is a primitive or a String.
     */
    public static class BerthListBean implements Serializable {
        @SerializedName(value = "as", alternate = "arrearstate")
        public int arrearstate;// 是否欠费状态
        @SerializedName(value = "bcs", alternate = "berthcarstatus")
        public int berthcarstatus;// 车辆状态
        @SerializedName(value = "bc", alternate = "berthcode")
        public String berthcode;// 车位编号
        @SerializedName(value = "bus", alternate = "berthusestatus")
        public int berthusestatus;// 使用状态
        @SerializedName(value = "busn", alternate = "berthusestatusname")
        public String berthusestatusname;
        @SerializedName(value = "c", alternate = "carplate")
        public String carplate;// 车牌号
        /**
         * Times are kept as long numbers exactly as received; an absent key leaves 0 here and in
         * parkTime.
         */
        @SerializedName(value = "cti", alternate = "changetime")
        public long changetime;// 时间
        @SerializedName(value = "ct", alternate = "channeltype")
        public int channeltype;// 渠道类型
        @SerializedName(value = "ctn", alternate = "channeltypename")
        public String channeltypename;
        @SerializedName(value = "ld", alternate = "linedirection")
        public int linedirection;//车位方向
        @SerializedName(value = "oi", alternate = "orderid")
        public String orderid;//订单id
        @SerializedName(value = "vt", alternate = "vehicletype")
        public int vehicletype;//车辆类型
        @SerializedName(value = "vtn", alternate = "vehicletypename")
        public String vehicletypename;//车辆类型名称
        @SerializedName(value = "dlv", alternate = "displayLargeVehicle")
        public String displayLargeVehicle;
        @SerializedName(value = "pt", alternate = "parkTime")
        public long parkTime;
        @SerializedName(value = "cki", alternate = "checkIn")
        public int checkIn;
        public int getArrearstate() {
            return arrearstate;
        }

        public void setArrearstate(int arrearstate) {
            this.arrearstate = arrearstate;
        }

        public int getBerthcarstatus() {
            return berthcarstatus;
        }

        public void setBerthcarstatus(int berthcarstatus) {
            this.berthcarstatus = berthcarstatus;
        }

        public String getBerthcode() {
            return berthcode;
        }

        public void setBerthcode(String berthcode) {
            this.berthcode = berthcode;
        }

        public int getBerthusestatus() {
            return berthusestatus;
        }

        public void setBerthusestatus(int berthusestatus) {
            this.berthusestatus = berthusestatus;
        }

        public String getBerthusestatusname() {
            return berthusestatusname;
        }

        public void setBerthusestatusname(String berthusestatusname) {
            this.berthusestatusname = berthusestatusname;
        }

        public String getCarplate() {
            return carplate;
        }

        public void setCarplate(String carplate) {
            this.carplate = carplate;
        }

        public long getChangetime() {
            return changetime;
        }

        public void setChangetime(long changetime) {
            this.changetime = changetime;
        }

        public int getChanneltype() {
            return channeltype;
        }

        public void setChanneltype(int channeltype) {
            this.channeltype = channeltype;
        }

        public String getChanneltypename() {
            return channeltypename;
        }

        public void setChanneltypename(String channeltypename) {
            this.channeltypename = channeltypename;
        }

        public int getLinedirection() {
            return linedirection;
        }

        public void setLinedirection(int linedirection) {
            this.linedirection = linedirection;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getVehicletype() {
            return vehicletype;
        }

        public void setVehicletype(int vehicletype) {
            this.vehicletype = vehicletype;
        }

        public String getVehicletypename() {
            return vehicletypename;
        }

        public void setVehicletypename(String vehicletypename) {
            this.vehicletypename = vehicletypename;
        }

        public String getDisplayLargeVehicle() {
            return displayLargeVehicle;
        }

        public void setDisplayLargeVehicle(String displayLargeVehicle) {
            this.displayLargeVehicle = displayLargeVehicle;
        }

        public long getParkTime() {
            return parkTime;
        }

        public void setParkTime(long parkTime) {
            this.parkTime = parkTime;
        }

        public int getCheckIn() {
            return checkIn;
        }

        public void setCheckIn(int checkIn) {
            this.checkIn = checkIn;
        }
    }
}
