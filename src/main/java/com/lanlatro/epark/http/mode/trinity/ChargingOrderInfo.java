/*
 * Current charging session returned by the server, with order, charger, amount, state-of-charge
 * and fault fields.
 */
package com.lanlatro.epark.http.mode.trinity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ChargingOrderInfo extends ResBase implements Serializable {

    //    当前充电信息查询加逾期金额
    public int endtype;//= “3”,//1 断电流程 2远程停止充电
    public int faulttype;//= “2”,//故障结束充电
    /**
     * A millisecond timestamp per its comment, so it is kept as a long.
     */
    public long chargetime;//: "0",//单位毫秒时间戳
    public int isendcharge;//= “1”,//是否在调起停止充电，0否 1是
    public int iseffective;//=”1”,//1有效  -1无效 无效不去判断充电桩的充电状态
    public int paytype;//=1//支付通道

    public String orderid;//: "10143563",
    public String chargercode;//: 3210002093,
    public String address;// 地址
    public String soc;//: "0",
    public String money;//=”100.00”,
    public String chargeelectric;//: 10,
    public String cargertype;//: "交流充电桩",
    public String faultmsg;//=”充电超时”
    public String chaid;//”serialnumber”: ”14595669”


    /**
     * status 1 means not charging and 3 means charging; any other status makes both checks false.
     */
    public boolean isNotCharging() {
        return status == 1;
    }

    public boolean isCharging() {
        return status == 3;
    }
}
