/*
 * A month card record that combines the card's own fields with the city and section fields it
 * inherits from CardSectionInfo. Its status is a string code (1 unpaid, 2 in use, 3 expired, 4
 * cancelled, 11 invalid), and the status text, the button label and the allowed actions all come
 * from it. The display getters for names, phone, plate, price and status name turn null into an
 * empty string. The ids, times, unit fields and raw codes are returned as stored and may be null.
 */
package com.lanlatro.epark.entity;

import com.google.gson.annotations.SerializedName;

public class CardInfo extends CardSectionInfo{
    /**
     * Gson fills id from either the id key or the monthcardid key.
     */
    @SerializedName(alternate = {"monthcardid"},value = "id")
    private String id;
    private String monthcardorderid;
    private String realname;
    private String identitynum;
    private String mebtel;
    private String carnumber;
    private String unitname;
    private String unitprice;
    private String expireinfo;
    private String begintime;
    private String finaltime;
    private String cardstatus;
    private String cardstatusname;
    private String ishandle;
    private String totalprice;
    private String cardtypeid;
    private String typename;

    public String getMonthcardorderid() {
        return monthcardorderid;
    }

    public void setMonthcardorderid(String monthcardorderid) {
        this.monthcardorderid = monthcardorderid;
    }



    public String getBegintime() {
        return begintime;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public String getCardstatus() {
        return cardstatus;
    }

    public void setCardstatus(String cardstatus) {
        this.cardstatus = cardstatus;
    }

    public String getIshandle() {
        return ishandle;
    }

    public void setIshandle(String ishandle) {
        this.ishandle = ishandle;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }

    public String getExpireinfo() {
        return expireinfo;
    }

    public void setExpireinfo(String expireinfo) {
        this.expireinfo = expireinfo;
    }

    public String getFinaltime() {
        return finaltime;
    }

    public void setFinaltime(String finaltime) {
        this.finaltime = finaltime;
    }



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentitynum() {
        return identitynum==null?"":identitynum;
    }

    public void setIdentitynum(String identitynum) {
        this.identitynum = identitynum;
    }

    public String getMebtel() {
        return mebtel==null?"":mebtel;
    }

    public void setMebtel(String mebtel) {
        this.mebtel = mebtel;
    }

    public String getRealname() {
        return realname==null?"":realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getTotalprice() {
        return totalprice==null?"":totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getTypename() {
        return typename==null?"":typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getUnitname() {
        return unitname;
    }

    public void setUnitname(String unitname) {
        this.unitname = unitname;
    }

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getCarnumber() {
        return carnumber==null?"":carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getCardstatusname() {
        return cardstatusname==null?"":cardstatusname;
    }

    public void setCardstatusname(String cardstatusname) {
        this.cardstatusname = cardstatusname;
    }

    //	卡状态
//	1：未支付
//	2：使用中
//	3：已过期
//	4：已注销
//	11：已失效
    public String getCardStatusButton(){
        // The label is pay for status 1 and renew for status 2, and empty for expired, every other
        // code and null. It looks only at cardstatus, whereas canRenew also requires ishandle "1".
        return "1".equals(cardstatus)?"去支付"
                : "2".equals(cardstatus)?"续费"
                : "3".equals(cardstatus)?""
                :"";
    }
    /**
     * Returns the status text for each of the five known codes; any other code or null gives an
     * empty string, so "5" gives "".
     */
    public String getCardStatusDes(){
        return "1".equals(cardstatus)?"未支付"
                : "2".equals(cardstatus)?"使用中"
                : "3".equals(cardstatus)?"已过期"
                : "4".equals(cardstatus)?"已注销"
                : "11".equals(cardstatus)?"已失效"
                :"";
    }
        /**
         * True only for the unpaid code 1 and the in-use code 2.
         */
        public boolean isNormalStatus() {
            return ("1".equals(cardstatus) || "2".equals(cardstatus));
        }

        public boolean needPayment() {
            return "1".equals(cardstatus);
        }

        /**
         * Renewal needs status "2" and ishandle exactly "1", so a null ishandle blocks it. For
         * example, status "2" with ishandle "2" gives false.
         */
        public boolean canRenew() {
            return "2".equals(cardstatus)&&"1".equals(ishandle);
        }

        /**
         * True when the card awaits payment or can be renewed. Status "1" gives true whatever
         * ishandle is; status "3" gives false.
         */
        public boolean isActionable(){
        return needPayment() || canRenew();
        }

}
