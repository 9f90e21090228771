/*
 * Parking or charging site near the user, parsed by Gson, with helpers for display. Distance has
 * two sources: a server string such as "1.2km" or "350m", or a metre value set directly or
 * computed from coordinates with MathsUtil.getShortDistance. getDistance, getDistanceString and
 * getDistanceForTime read whichever is set. Occupancy helpers turn the rest and total strings into
 * ratios. Static getLocationData picks the current location from ParkNearViewFragment, then saved
 * preferences, then given defaults.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.synedex.ecarnetwork.bean.ResBase;
import com.lanlatro.epark.db.SettingPreferences;
import com.lanlatro.epark.main.ui.fragment.ParkNearViewFragment;
import com.lanlatro.epark.util.MathsUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * comid//公司编号 Y
 * firstprice//首时价格
 * plosoucetype//数据来源
 * reformstatus//是否进行改造 1 是(默认) 0 否
 * isorder 1 为可预约车位，否则不可预约。
 */
public class NearInfo extends ResBase implements Serializable {
    /**
     * Travel speed of 60 km/h; SPEED_M_S is the same rate in metres per second, 60000 / 3600, and
     * getDistanceForTime divides by it.
     */
    public static final double SPEED_KM_H = 60.0;
    public static final double SPEED_M_S = 16.666666666666668d;

    private String tip;
    private String distance;// 距离当前位置 Y *
    /*0 为所有停车场, 1位路内停车场, 2为路外停车场, 3为路外充电停车场, 4 为路内充电停车场*/
    public static final int ALL = 0;
    public static final int ROAD_PARK = 1;
    public static final int PARKING_LOT = 2;
    public static final int CHARGE_PARK = 3;
    public static final int CHARGE_PARK_ROAD = 4;
    private String isorder;//是否预约车场 1：为可预约车位  非1：不可预约*
    private String stationtype;// 停车场类型
    private String ploid;// 停车场id
    /**
     * Separate from distance and distanceValue; getDistance never reads it.
     */
    private double caldistance; // 距离当前位置Y*
    private String areaid;//  城市id/园区id
    private String secid;//: "10000", // 所属街道id
    private String cantonid;//: "14", //所属行政区id
    private String remark;//备注信息
    private String id;//: "10004", // 车场id
    /**
     * Gson fills this from either the ploname or the name key.
     */
    @SerializedName(alternate = "name", value = "ploname")
    private String name;// 车场名称*
    private String address;// 车场地址
    /**
     * The "0" defaults keep the occupancy helpers numeric when the JSON omits total or rest.
     */
    private String total = "0";//: "2000", //停车位总数*
    private String rest = "0";//: "120", // 剩余车位*
    private String sysname;//: "无系统", // 停车场后台系统标识
    private int systype;//: “2”, //  停车场后台系统标识(0占位 1路内停车系统 2路外停车系统 3车位锁系统(sysname=临时)
    private int virtualdistance;// 虚拟距离,用来对排序后的停车场添加一个索引值　
    private int plosoucetype;// 数据来源
    private String reformstatus;// 是否进行改造 1 是(默认) 0 否
    private String firstprice;// 首时价格
    private String latitude;//纬度
    private String longitude;//经度

    private String comid;//公司编号 Y

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isOrderParkLot(){
        return "1".equals(isorder);
    }

    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getIsorder() {
        return isorder;
    }

    public void setIsorder(String isorder) {
        this.isorder = isorder;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * A null address comes back as "", as getName does for name.
     */
    public String getAddress() {
        return null == address ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getCaldistance() {
        return caldistance;
    }

    public void setCaldistance(double caldistance) {
        this.caldistance = caldistance;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    /**
     * Metre distance set through setDistance(double) or setDistance(lng, lat); when above zero it
     * wins over the distance string in getDistance.
     */
    private double distanceValue;

    /**
     * Returns metres: a positive distanceValue first, else the distance string parsed, e.g.
     * "1.2km" gives 1200.0, "350m" gives 350.0 and "420" gives 420.0. Empty, null or unparseable
     * text gives 0.
     */
    public double getDistance() {
        if (distanceValue > 0) {
            return distanceValue;
        }
        double distance = 0;
        if (!TextUtils.isEmpty(this.distance)) {
            String distance0 = this.distance;
            // The km check must come first because "km" also contains "m"; otherwise "1.2km" would
            // hit the metre branch, leave "1.2k" and fail to parse.
            if (distance0.contains("km")) {
                distance0 = distance0.replace("km", "");
                try {
                    distance = Double.parseDouble(distance0);
                    distance *= 1000;
                } catch (Exception e) {
                }
            } else if (distance0.contains("m")) {
                distance0 = distance0.replace("m", "");
                try {
                    distance = Double.parseDouble(distance0);
                } catch (Exception e) {
                }
            } else {
                try {
                    distance = Double.parseDouble(distance0);
                } catch (Exception e) {
                }
            }
        }
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDistance(double distance) {
        this.distanceValue = distance;
    }

    /**
     * Arguments are the user's longitude then latitude, in that order. The site's latitude and
     * longitude strings must be set and numeric, since parseDouble throws on null or bad text.
     */
    public void setDistance(double longitude, double latitude) {
        double lat2 = Double.parseDouble(this.latitude);
        double lng2 = Double.parseDouble(this.longitude);
        this.distanceValue = MathsUtil.getShortDistance(lng2, lat2, longitude, latitude);
    }

    /**
     * Prefers the server string: text already containing "m" (which includes "km") is shown as
     * given, a bare number is treated as metres and formatted, and bad text gives "0m". Only with
     * no string does a positive distanceValue get formatted; otherwise "0m".
     */
    public String getDistanceString() {
        String distance0 = "0m";
        if (!TextUtils.isEmpty(this.distance)) {
            distance0 = this.distance;
            if (!distance0.contains("m") && !distance0.contains("km")) {
                try {
                    double meter = Double.parseDouble(distance0);
                    distance0 = getDistanceString(meter);
                } catch (Exception e) {
                    distance0 = "0m";
                }
            }
        } else if (distanceValue > 0) {
            distance0 = getDistanceString(distanceValue);
        }
        return distance0;
    }

    /**
     * Over 1000 m switches to kilometres, e.g. 1500 is divided to 1.5 and passed to
     * MathsUtil.formatDistanceData2 before "km" is added; 1000 or less truncates to whole metres,
     * e.g. 999.7 gives "999m".
     */
    private String getDistanceString(double distanceValue) {
        if (distanceValue > 1000.0) {
            distanceValue /= 1000.0;
            return MathsUtil.formatDistanceData2(String.valueOf(distanceValue)) + "km";
        } else {
            int count = (int) distanceValue;
            return String.valueOf(count) + "m";
        }
    }

    public String getDistanceForTime() {
        double distance = getDistance();
        // Travel seconds at 60 km/h, e.g. 3 km gives about 180 seconds; the cast drops any
        // fraction before formatting.
        long seconds = (long) (distance / SPEED_M_S);
        return MathsUtil.formatDateForSeconds(seconds);
    }

    public String getFirstprice() {
        return firstprice;
    }

    public void setFirstprice(String firstprice) {
        this.firstprice = firstprice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return null == name ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getSysname() {
        return sysname;
    }

    public void setSysname(String sysname) {
        this.sysname = sysname;
    }

    public int getSystype() {
        return systype;
    }

    public void setSystype(int systype) {
        this.systype = systype;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Free spaces over total, e.g. rest "3" of total "20" gives 0.15. A total of 0 or less counts as
     * full (0); a null or non-numeric rest or total gives NaN.
     */
    public Float getRestRatio() {
        try {
            float totalNum = Float.valueOf(total);
            return totalNum > 0 ? Float.valueOf(rest) / totalNum : 0f;
        } catch (NumberFormatException | NullPointerException e) {
            return Float.NaN;
        }
    }

    public int getVirtualdistance() {
        return virtualdistance;
    }

    public void setVirtualdistance(int virtualdistance) {
        this.virtualdistance = virtualdistance;
    }

    public int getPlosoucetype() {
        return plosoucetype;
    }

    public void setPlosoucetype(int plosoucetype) {
        this.plosoucetype = plosoucetype;
    }

    public String getReformstatus() {
        return reformstatus;
    }

    public void setReformstatus(String reformstatus) {
        this.reformstatus = reformstatus;
    }

    public String getSecid() {
        return secid;
    }

    public void setSecid(String secid) {
        this.secid = secid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getStationtype() {
        return stationtype;
    }

    public void setStationtype(String stationtype) {
        this.stationtype = stationtype;
    }

    /**
     * Builds a map LatLng from the latitude and longitude strings; both must be numeric, as
     * parseDouble throws otherwise.
     */
    public LatLng getLoction() {
        return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
    }

    public String haschargesta; // 有无预报状态 1有预报状态
    public String chargeNumber; // 充电车位数量（预定数量）
    public String mantype; // 后台类型

    //是否是停车场
    public boolean isParkType() {
        // Only systype 2 counts as a parking lot; road-side (1) and lock (3) systems do not.
        return this.systype == 2;
    }

    /**
     * Uses built-in default coordinates when neither the map fragment nor the saved preferences
     * give a location.
     */
    public static LatLng getLocationData() {
        return getLocationData("32.194717", "119.430490");
    }

    // 当前定位，无定位时使用传入的默认坐标
    public static LatLng getLocationData(String latitude, String longitude) {
        // Prefers ParkNearViewFragment's location, else the saved preference pair with latitude at
        // index 0 and longitude at index 1. A latitude equal to Double.MIN_VALUE, from either
        // source, marks no location and falls back to the given strings.
        double lat, lng;
        String[] loc = SettingPreferences.getInstance().getLocInfo();
        lat = ParkNearViewFragment.getLocationData() == null ? Double.parseDouble(loc[0]) : ParkNearViewFragment.getLocationData().latitude;
        lng = ParkNearViewFragment.getLocationData() == null ? Double.parseDouble(loc[1]) : ParkNearViewFragment.getLocationData().longitude;
        if (Double.MIN_VALUE == lat) {
            lat = Double.parseDouble(latitude);
            lng = Double.parseDouble(longitude);
        }
        return new LatLng(lat, lng);
    }

    /**
     * Rest over total rounded up to three decimals, e.g. rest 1 of total 3 gives 0.334. Stays 0
     * when either count's integer part is 0 or less, and on null or non-numeric text, unlike
     * getRestRatio which gives NaN there.
     */
    public double getParkRatio() {
        double ratio = 0;
        try {
            BigDecimal total = new BigDecimal(this.total);
            BigDecimal rest = new BigDecimal(this.rest);
            if (total.intValue() > 0 && rest.intValue() > 0) {
                ratio = rest.divide(total, 3, BigDecimal.ROUND_UP).doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ratio;
    }
}
