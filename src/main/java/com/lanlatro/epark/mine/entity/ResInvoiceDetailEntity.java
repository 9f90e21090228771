/*
 * Invoice detail response whose data field can hold a nested detail of the same type, with helpers
 * for state and order type.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

public class ResInvoiceDetailEntity extends ResBase {

    public String amount;
    public String applytime;
    /**发票内容**/
    public String content;
    /**2,包期；1临时**/
    public String ordertype;
    public String invoiceid;
    /**发票开票状态 1 申请 2 处理中 3 完成**/
    public int invoicestate;
    public String invoicestatename;
    /**发票下载路径**/
    public String url;
    public ResInvoiceDetailEntity data;
    public String email;
    public String suretime;
    public String taxpayernum;
    public String title;
    public String ordertypename;

    public boolean isInvoiced() {
        // State 3 means finished; states 1 and 2 give false.
        return 3 == invoicestate;
    }

    public boolean isMonthUser() {
        // Order type "2" is the period case; "1" or null gives false.
        return "2".equals(ordertype);
    }
}
