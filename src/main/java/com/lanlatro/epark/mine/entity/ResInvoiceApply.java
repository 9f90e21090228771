/*
 * Invoice application payload holding the title, tax number, contact data and the orders or
 * payments to invoice as strings. Most setters return this so calls can be chained, while
 * setInvoicetype, setOrderid, setPayid and setPaytime return void and end a chain. The nested
 * PloOrders pairs a lot coupon business id with its invoicing group id.
 */
package com.lanlatro.epark.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.io.Serializable;

public class ResInvoiceApply extends ResBase {

	/**发票标题**/
	public String title;
	public int invoicetype;
	/**纳税人识别号**/
	public String companyCode;
	/**发票内容**/
	public String content;
	/**businessid orderid 按id增加票据**/
	public String orderid;
	/**businessid payid 按id增加票据**/
	public String payid;
	public String paytime;
	/**
	 * Order lists such as monorders, payorders, payids and ploOrders are held as single strings,
	 * so any list has to be turned into one string before it is set.
	 */
	public String monorders;
	public String amount;
	public String payorders;
	public String payids;
	public String orderids;
	public String email;
	public String tel;
	public String address;
	public String subbranch;
	public String transferaccount;
	/**开发票城区ID**/
	public String cantonid;
	public String cantonname;
	public String actualpays;
	public String actualpayTotle;
	public String ploOrders;

	/**
	 * Chainable: each of these setters assigns its field and returns this, as in
	 * apply.setTitle(t).setEmail(e).
	 */
	public ResInvoiceApply setAmount(String amount) {
		this.amount = amount;
		return this;
	}

	public ResInvoiceApply setCantonid(String cantonid) {
		this.cantonid = cantonid;
		return this;
	}

	public ResInvoiceApply setCantonname(String cantonname) {
		this.cantonname = cantonname;
		return this;
	}

	public ResInvoiceApply setContent(String content) {
		this.content = content;
		return this;
	}

	public ResInvoiceApply setEmail(String email) {
		this.email = email;
		return this;
	}

	public ResInvoiceApply setMonorders(String monorders) {
		this.monorders = monorders;
		return this;
	}

	public ResInvoiceApply setPayorders(String payorders) {
		this.payorders = payorders;
		return this;
	}

	public ResInvoiceApply setTitle(String title) {
		this.title = title;
		return this;
	}

	public ResInvoiceApply setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
		return this;
	}

	public ResInvoiceApply setPloOrders(String ploOrders) {
		this.ploOrders = ploOrders;
		return this;
	}

	/**
	 * Returns void, unlike the setters above, so it cannot sit inside a chain.
	 */
	public void setInvoicetype(int invoicetype) {
		this.invoicetype = invoicetype;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public void setPayid(String payid) {
		this.payid = payid;
	}

	public void setPaytime(String paytime) {
		this.paytime = paytime;
	}

	public static class PloOrders implements Serializable{
        public String cid;//开票集团ID
        public String id;//停车场券业务ID

        /**
         * Takes id before cid, the reverse of the field order.
         */
        public PloOrders(String id, String cid) {
            this.id = id;
            this.cid = cid;
        }
    }
}
