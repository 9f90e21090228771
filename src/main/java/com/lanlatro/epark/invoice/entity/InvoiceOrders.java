/*
 * Holds one order listed on an invoice, with public fields for ids, plate number, amount and
 * creation time.
 */
package com.lanlatro.epark.invoice.entity;

import java.io.Serializable;

/**
 * 发票包含的一个订单
 */
public class InvoiceOrders implements Serializable {
    public String id;
    public String orderid;
    public String carnumber;
    public String amount;
    public String createtime;
}
