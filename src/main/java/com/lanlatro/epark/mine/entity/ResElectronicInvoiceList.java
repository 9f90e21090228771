/*
 * Invoice order list response that also carries the canton, a description and a separate list of
 * month-card orders in monorders.
 */
package com.lanlatro.epark.mine.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

public class ResElectronicInvoiceList extends ResBaseList<ResElectronicInvoiceEntity> {

    public String cantonid;
    public String description;
    public String cantonname;
    public List<ResElectronicInvoiceEntity> monorders;
}
