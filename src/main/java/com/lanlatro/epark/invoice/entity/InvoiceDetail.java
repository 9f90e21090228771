/*
 * Response body pairing one invoice with the orders it covers.
 */
package com.lanlatro.epark.invoice.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class InvoiceDetail extends ResBase {
    public InvoiceDetailEntity invoice;
    public List<InvoiceOrders> invoiceOrders;
}
