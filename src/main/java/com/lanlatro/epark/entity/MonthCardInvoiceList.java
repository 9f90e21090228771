/*
 * Invoice list response that adds a description and separate park and road lists of
 * MonthCardInvoiceInfo to what ResBaseList carries.
 */
package com.lanlatro.epark.entity;

import com.lanlatro.epark.publics.bean.ResBaseList;

import java.util.List;

public class MonthCardInvoiceList extends ResBaseList<MonthCardInvoiceInfo> {
    public  String description;
    public List<MonthCardInvoiceInfo> park;
    public List<MonthCardInvoiceInfo> road;
}
