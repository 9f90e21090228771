/*
 * Bound-vehicle record parsed by Gson and shown in pickers through IPickerViewData, where the
 * plate number is the picker label. Flag fields hold "1"/"0" strings that the is-methods turn into
 * booleans. The plate-formatting methods split the plate after its first two characters. Vehicle
 * type codes map to fixed display names.
 */
package com.lanlatro.epark.http.mode.trinity;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindCarInfo implements Serializable, IPickerViewData {

    private String bindtime;//: "1464240469",
    private String endtime;

    public String getBindtime() {
        return bindtime;
    }

    public void setBindtime(String bindtime) {
        this.bindtime = bindtime;
    }

    public String getCarnumber() {
        return carnumber;
    }

    /**
     * Inserts a separator after the first two characters, e.g. "AB12345" becomes "AB · 12345"; a
     * null or empty plate is returned as is.
     */
    public String getCarnumberFormat() {
        if (!TextUtils.isEmpty(carnumber)) {
            StringBuilder format = new StringBuilder(this.carnumber);
            format.insert(2, " · ");
            return format.toString();
        }
        return carnumber;
    }

    /**
     * First two characters of the plate, e.g. "AB" from "AB12345"; null when the plate is empty or
     * has two characters or fewer, so a prefix never comes without a postfix.
     */
    public String getCarnumBerPrdfix() {
        if (TextUtils.isEmpty(this.carnumber) || this.carnumber.length() <= 2)
            return null;
        return this.carnumber.substring(0, 2);
    }

    /**
     * Everything after the first two characters, matching getCarnumBerPrdfix so that prefix plus
     * postfix rebuild the plate; null under the same length rule.
     */
    public String getCarnumBerPostfix() {
        if (TextUtils.isEmpty(this.carnumber) || this.carnumber.length() <= 2)
            return null;
        return this.carnumber.substring(2, this.carnumber.length());
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCarnumtype() {
        return carnumtype;
    }

    public void setCarnumtype(String carnumtype) {
        this.carnumtype = carnumtype;
    }

    public String getIsverified() {
        return isverified;
    }

    public void setIsverified(String isverified) {
        this.isverified = isverified;
    }

    //是否新能源车
    public boolean isEnergyCar() {
        // Only carnumtype "1" counts; null or any other code is false.
        return "1".equals(carnumtype);
    }

    public boolean isVerified() {//是否认证车辆
        return "1".equals(isverified);
    }

    public boolean isWorkers() {//是否员工车
        return "1".equals(isworkers);
    }
    public String getIsworkers() {
        return isworkers;
    }

    public void setIsworkers(String isworkers) {
        this.isworkers = isworkers;
    }

    public String getRemainingtime() {
        return remainingtime;
    }

    public void setRemainingtime(String remainingtime) {
        this.remainingtime = remainingtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String carnumber;// 车牌号
    private String carnumtype;//": "0",
    /**
     * Gson fills this from either the isverified or the verifyflag key; isVerified compares it
     * with "1".
     */
    @SerializedName(alternate = "verifyflag", value = "isverified")
    private String isverified;//": "1",
    private String isworkers;//": "0",
    private String remainingtime;//": "0",
    public String carplatecolor;//: "1",
    public String carplatecolorname;//: "蓝牌",
    /**
     * The JSON key is isRoad, not parktype.
     */
    @SerializedName("isRoad")
    public String parktype;//: "1", //是否道路停车认证车辆 1有 0无
    public String checkstr;//: "understand",
    public String picurl;// 图片地址
    public String id;//: "100689015",
    public String isOwnerflag;//": "1", // 主卡 0:次卡
    public String isverifyflag;//": "1", //是否通过 0审核中 1成功 2失败
    /**
     * Filled from the JSON key parkTime.
     */
    @SerializedName("parkTime")
    public String parktime;//": "", // 车辆停放时间
    /**
     * Filled from the JSON key payprice.
     */
    @SerializedName("payprice")
    public String parkamount;//": "", // 车辆停车费用
    public String checkstatus;//": '', // 审核状态
    public String verifyflagname;//": '', // 审核状态名称
    public String certifiedstatus;//": '', // 是否需要认证 6 不需认证
    public String unbindtime;//
    public String vehicletypestr;//": '', // 车辆类型
    private String vehicletype;//": '', // 车辆类型代码

    /**
     * Picker rows show the plate number, so a null carnumber gives a null label.
     */
    @Override
    public String getPickerViewText() {
        return carnumber;
    }

    public String getVehicletype() {
        return vehicletype;
    }

    public void setVehicletype(String vehicletype) {
        this.vehicletype = vehicletype;
    }

    /**
     * Maps vehicletype codes 1 to 5 to display names, e.g. "5" gives 中型车; null or any other code
     * gives null.
     */
    public String getVehicleTypeName(){
        String vt = getVehicletype();
        if(vt == null) return null;
        switch (vt){
            case "1":
                return "小型车";
            case "2":
                return "大型车";
            case "3":
                return "上下学车辆";
            case "4":
                return "新能源";
            case "5":
                return "中型车";
        }
        return null;
    }

    /**
     * True only for codes "1" and "2"; null and the other named codes return false.
     */
    public boolean isVehicleType(){
        String vt = getVehicletype();
        return "1".equals(vt) || "2".equals(vt);
    }

    @Override
    public String toString() {
        // Lists a subset of fields; carplatecolor, picurl, id and several others are left out.
        return "BindCarInfo{" +
                "bindtime='" + bindtime + '\'' +
                ", carnumber='" + carnumber + '\'' +
                ", carnumtype='" + carnumtype + '\'' +
                ", isverified='" + isverified + '\'' +
                ", isworkers='" + isworkers + '\'' +
                ", remainingtime='" + remainingtime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", isverifyflag='" + isverifyflag + '\'' +
                ", isOwnerflag='" + isOwnerflag + '\'' +
                ", parktime='" + parktime + '\'' +
                ", parkamount='" + parkamount + '\'' +
                ", parktype='" + parktype + '\'' +
                ", vehicletype='" + vehicletype + '\'' +
                '}';
    }
}
