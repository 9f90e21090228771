/*
 * Gson-mapped record of one month card, used both as a list item and as the charge detail reply.
 * Two helpers read its string status flags.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

/**
 * 月卡详情
 */
public class ResMonthCardInfo extends ResBase {

    /**
     * 车牌号
     */
    public String carnumber;
    /**
     * Gson fills etime from either finaltime or etime in the JSON, and writes it back as
     * finaltime.
     */
    @SerializedName(value = "finaltime", alternate = "etime")
    public String etime;
    public String cardstatus;
    public String cardstatusname;
    public String stime;

    public String unitprice;

    public String isrenew;
    public String typename;
    public String unit;
    public int number;
    public String sectionid;
    public String sectionname;
    public String shouldpay;//应付金额
    public String monthcardid;
    public String charge;
    @SerializedName(value = "typeid", alternate = {"cardtypeid"})
    public String cardtypeid;

    /**
     * @return 已到期
     */
    public boolean isDeadline() {
        // True only when cardstatus is exactly "3"; null or any other value gives false.
        return "3".equals(cardstatus);
    }

    /**
     * @return 是否需要立即续费
     */
    public boolean isRenew() {
        // True only when isrenew is exactly "1"; null gives false.
        return "1".equals(isrenew);
    }
}
