/*
 * Plain serializable bean for one invoice's details, every value kept as a private String behind a
 * getter and setter pair. Setters assign without checks, so null or empty strings are stored as
 * given, and getters return exactly what was last set. Amounts, rates, timestamps and state codes
 * are all text, so a caller that needs numbers or dates must parse them itself and handle values
 * that fail to parse.
 */
package com.lanlatro.epark.invoice.entity;

import java.io.Serializable;

public class InvoiceDetailEntity implements Serializable {


    private String address;
    /**
     * Text, not a number; any arithmetic or comparison on it needs parsing first.
     */
    private String amount;
    private String appid;
    private String buyertel;
    private String cantonid;
    private String cantonname;
    private String carnumber;
    private String chargeRateAmount;
    private String chargeTxtrate;
    private String checkcode;
    private String clienttype;
    private String comid;
    private String content;
    /**
     * Stored as text with no format enforced; readers must know the format the sender used.
     */
    private String createtime;
    private String creator;
    private String drawdate;
    private String email;
    private String equipmentnum;
    private String ewm;
    private String filename;
    private String fwmw;
    private String id;
    private String invoiceStatStr;
    private String invoicecode;
    private String invoiceno;
    /**
     * Raw state code as text; this class offers no helper that interprets it.
     */
    private String invoicestate;
    private String isvalid;
    private String item;
    private String mebid;
    private String mebtel;
    private String pdfdate;
    private String pdfurl;
    private String pic;
    private String remark;
    private String requestno;
    private String serviceRateAmount;
    private String serviceTxtrate;
    private String sourceChargeAmount;
    private String sourceServiceAmount;
    private String sumcreadit;
    private String sumincome;
    private String sumtax;
    private String taxpayernum;
    private String title;
    private String updatetime;

    /**
     * Every getter and setter below only reads or writes its matching field, with no conversion or
     * validation.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getBuyertel() {
        return buyertel;
    }

    public void setBuyertel(String buyertel) {
        this.buyertel = buyertel;
    }

    public String getCantonid() {
        return cantonid;
    }

    public void setCantonid(String cantonid) {
        this.cantonid = cantonid;
    }

    public String getCantonname() {
        return cantonname;
    }

    public void setCantonname(String cantonname) {
        this.cantonname = cantonname;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getChargeRateAmount() {
        return chargeRateAmount;
    }

    public void setChargeRateAmount(String chargeRateAmount) {
        this.chargeRateAmount = chargeRateAmount;
    }

    public String getChargeTxtrate() {
        return chargeTxtrate;
    }

    public void setChargeTxtrate(String chargeTxtrate) {
        this.chargeTxtrate = chargeTxtrate;
    }

    public String getCheckcode() {
        return checkcode;
    }

    public void setCheckcode(String checkcode) {
        this.checkcode = checkcode;
    }

    public String getClienttype() {
        return clienttype;
    }

    public void setClienttype(String clienttype) {
        this.clienttype = clienttype;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDrawdate() {
        return drawdate;
    }

    public void setDrawdate(String drawdate) {
        this.drawdate = drawdate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEquipmentnum() {
        return equipmentnum;
    }

    public void setEquipmentnum(String equipmentnum) {
        this.equipmentnum = equipmentnum;
    }

    public String getEwm() {
        return ewm;
    }

    public void setEwm(String ewm) {
        this.ewm = ewm;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFwmw() {
        return fwmw;
    }

    public void setFwmw(String fwmw) {
        this.fwmw = fwmw;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInvoiceStatStr() {
        return invoiceStatStr;
    }

    public void setInvoiceStatStr(String invoiceStatStr) {
        this.invoiceStatStr = invoiceStatStr;
    }

    public String getInvoicecode() {
        return invoicecode;
    }

    public void setInvoicecode(String invoicecode) {
        this.invoicecode = invoicecode;
    }

    public String getInvoiceno() {
        return invoiceno;
    }

    public void setInvoiceno(String invoiceno) {
        this.invoiceno = invoiceno;
    }

    public String getInvoicestate() {
        return invoicestate;
    }

    public void setInvoicestate(String invoicestate) {
        this.invoicestate = invoicestate;
    }

    public String getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(String isvalid) {
        this.isvalid = isvalid;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    public String getMebtel() {
        return mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getPdfdate() {
        return pdfdate;
    }

    public void setPdfdate(String pdfdate) {
        this.pdfdate = pdfdate;
    }

    public String getPdfurl() {
        return pdfurl;
    }

    public void setPdfurl(String pdfurl) {
        this.pdfurl = pdfurl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRequestno() {
        return requestno;
    }

    public void setRequestno(String requestno) {
        this.requestno = requestno;
    }

    public String getServiceRateAmount() {
        return serviceRateAmount;
    }

    public void setServiceRateAmount(String serviceRateAmount) {
        this.serviceRateAmount = serviceRateAmount;
    }

    public String getServiceTxtrate() {
        return serviceTxtrate;
    }

    public void setServiceTxtrate(String serviceTxtrate) {
        this.serviceTxtrate = serviceTxtrate;
    }

    public String getSourceChargeAmount() {
        return sourceChargeAmount;
    }

    public void setSourceChargeAmount(String sourceChargeAmount) {
        this.sourceChargeAmount = sourceChargeAmount;
    }

    public String getSourceServiceAmount() {
        return sourceServiceAmount;
    }

    public void setSourceServiceAmount(String sourceServiceAmount) {
        this.sourceServiceAmount = sourceServiceAmount;
    }

    public String getSumcreadit() {
        return sumcreadit;
    }

    public void setSumcreadit(String sumcreadit) {
        this.sumcreadit = sumcreadit;
    }

    public String getSumincome() {
        return sumincome;
    }

    public void setSumincome(String sumincome) {
        this.sumincome = sumincome;
    }

    public String getSumtax() {
        return sumtax;
    }

    public void setSumtax(String sumtax) {
        this.sumtax = sumtax;
    }

    public String getTaxpayernum() {
        return taxpayernum;
    }

    public void setTaxpayernum(String taxpayernum) {
        this.taxpayernum = taxpayernum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }
}
