/*
 * Pending-invoice order model filled by Gson, also used as a list row that can be selected,
 * disabled or shown as a month-card group header. The two-argument constructor builds a group
 * header carrying only monthdesc, while isSelect and isEnable hold UI state kept beside the JSON
 * fields. Orders can nest further orders in records.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 待开电子发票订单实体类.
 */
public class ResElectronicInvoiceEntity extends ResBase {

    public String chacode;

    /**
     * Starts true through the field initializer, which runs for both constructors; the no-arg
     * constructor sets it again.
     */
    public boolean isEnable = true;//是否能选择.
    private boolean isGroup;//是否月卡组item.

    /**
     * 判断是否是月卡组item.
     */
    public boolean isMonthGroup() {
        return isGroup;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    private boolean isSelect;//是否选择

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    /**
     * Gson can use this constructor, so parsed orders also start enabled.
     */
    public ResElectronicInvoiceEntity() {
        this.isEnable = true;
    }

    /**
     * Group header rows set only isGroup and monthdesc; the order fields stay null.
     */
    public ResElectronicInvoiceEntity(boolean isGroup, String monthdesc) {
        this.isGroup = isGroup;
        this.monthdesc = monthdesc;
    }

    public boolean isMonthUser() {
        // Order type "2" marks a month-card order; null gives false.
        return "2".equals(ordertype);
    }

    @SerializedName("orderid")
    public String orderid;
    @SerializedName("ordertype")
    public String ordertype;
    @SerializedName("cid")
    public String cid;
    @SerializedName("cantonname")
    public String cantonname;
    @SerializedName("cantonid")
    public String cantonid;
    @SerializedName("time")
    public String time;
    @SerializedName("size")
    public String size;
    @SerializedName("payid")
    public String payid;
    @SerializedName("paytime")
    public String paytime;
    @SerializedName("berthcode")
    public String berthcode;
    @SerializedName("carnumber")
    public String carnumber;
    @SerializedName("parktype")
    public String parktype;
    @SerializedName("month")
    public String month;
    @SerializedName("sectionname")
    public String sectionname;
    @SerializedName("sectionid")
    public String sectionid;
    @SerializedName("actualpay")
    public String actualpay;
    @SerializedName("records")
    public List<ResElectronicInvoiceEntity> records;
    @SerializedName("monthdesc")
    public String monthdesc;

    public String id;
}
