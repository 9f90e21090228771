/*
 * One registered vehicle entry: plate, booking flag, VIN, plate type and bind time from JSON, plus
 * a selection flag kept for the UI.
 */
package com.lanlatro.epark.http.mode;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResCarPlate extends ResBase {

    //注册车辆的车牌
    @SerializedName("carnumber")
    public String carnumber;

    //值为1表示该车已被预定
    @SerializedName("isbooking")
    public int isbooking;

    @SerializedName("Vin")
    public String Vin;

    @SerializedName("carnumtype")
    public String carnumtype;

    //保存在UI中被勾选的情况
    public boolean isSelectedFlag;

    @SerializedName("bindtime")
    public String bindtime;

    public static final String CONSTANT_COMMON_CAR_TYPE = "0";
    public static final String CONSTANT_ENERGY_CAR_TYPE = "1";

    //该车是否被预定
    public boolean isReserved() {
        // Only the exact value 1 counts as reserved; 0 or any other number does not.
        if (isbooking == 1) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSelelct() {
        return isSelectedFlag;
    }

    /**
     * Only changes the local flag held for the UI.
     */
    public void setSelected(boolean isSelected) {
        isSelectedFlag = isSelected;
    }
}
