/*
 * Charge pile response mapped through the Gson SerializedName keys; every value, including flag
 * and code fields such as isconnect and cartype, is held as a String.
 */
package com.lanlatro.epark.trinity.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class ResChargePileInfo extends ResBase {
    /**
     * Same type as the enclosing class, so the envelope's data key holds a nested object whose own
     * fields carry the pile details.
     */
    @SerializedName("data")
    public ResChargePileInfo data;
    @SerializedName("staid")
    public String staid;
    @SerializedName("chasn")
    public String chasn; //桩编号
    @SerializedName("chargeid")
    public String chargeid;//设备编号
    @SerializedName("chacode")
    public String chacode; // 枪号
    @SerializedName("chapower")
    public String chapower; // 枪功率
    @SerializedName("cartype")
    public String cartype;//车类型 1固定车2移动车
    @SerializedName("cartypestr")
    public String cartypestr;
    @SerializedName("typename")
    public String typename;// "快充 单枪直插5A",
    @SerializedName("directtype")
    public String directtype; // 直插 : "单枪直插5A",
    @SerializedName("isconnect")
    public String isconnect;//是否连接 0未连接 1可连接
    @SerializedName("connmsg")
    public String connmsg;
    @SerializedName("servicefee")
    public String servicefee;//  服务费
    @SerializedName("carno")
    public String carno;//  车牌号
    @SerializedName("rulename")
    public String rulename;
    @SerializedName("price")
    public String price;//  价格
    @SerializedName("warmtips")
    public String warmtips;// 温馨提示
}
