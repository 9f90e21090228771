/*
 * Card record for a parking lot, whose status codes differ from CardInfo's: 0 unpaid, 1 in use, 2
 * sealed, 9 expired. Gson accepts alternate keys for the company id, the card id and the phone, so
 * one class can read several response shapes. The null-safe getters feed display text, and the
 * status helpers decide which labels and actions apply. canRenew here blocks only an ishandle of
 * "2", while CardInfo requires ishandle "1".
 */
package com.lanlatro.epark.entity;

import com.synedex.ecarnetwork.bean.ResBase;
import com.google.gson.annotations.SerializedName;

public class PloCardInfo extends ResBase {

    /**
     * Gson fills cid from either the cid key or the comid key.
     */
    @SerializedName(alternate = {"comid"},value = "cid")
    private String cid;
    private String begintime;
    private String cardstatus;
    /**
     * Gson fills id from the id, monthcardid or cardid key.
     */
    @SerializedName(alternate = {"monthcardid","cardid"},value = "id")
    private String id;
    private String identitynum;
    /**
     * Gson fills mebtel from either the mebtel key or the tel key.
     */
    @SerializedName(alternate = {"tel"},value = "mebtel")
    private String mebtel;
    private String realname;
    private String totalprice;
    private String typename;
    private String unitname;
    private String unitprice;
    private String carnumber;
    private String cardstatusname;
    private String ishandle;
    private String cardcode;
    private String cardtypeid;
    private String expireinfo;
    private String finaltime;
    private String updatetime;
    private String ploid;
    private String ploname;
    private String number;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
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


    public String getCardcode() {
        return cardcode;
    }

    public void setCardcode(String cardcode) {
        this.cardcode = cardcode;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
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

    public String getCardStatusButton(){
        // The label is pay for 0 and renew for 1, and empty for sealed, expired, any other code
        // and null. Like CardInfo's label, it does not consult ishandle.
        return "0".equals(cardstatus)?"去支付"
                : "1".equals(cardstatus)?"续费"
                : "2".equals(cardstatus)?""
                :"";
    }
    public String getCardStatusDes(){
        // Gives text for codes 0, 1, 2 and 9 only; any other code, including CardInfo's "11", and
        // null give an empty string.
        return "0".equals(cardstatus)?"未支付"
                : "1".equals(cardstatus)?"使用中"
                : "2".equals(cardstatus)?"已封存"
                : "9".equals(cardstatus)?"已过期"
                :"";
    }
        /**
         * True only for unpaid (0) or in use (1).
         */
        public boolean isNormalStatus() {
            return ("0".equals(cardstatus) || "1".equals(cardstatus));
        }

        /**
         * Only sealed (2) or expired (9) cards qualify; unpaid or in-use cards return false.
         */
        public boolean canDeleted() {
            return ("2".equals(cardstatus) || "9".equals(cardstatus));
        }


    public boolean needPayment() {
        // Payment is due only for status "0".
        return "0".equals(cardstatus);
    }

    //ishandle	否	String	1：正常 2：待审核
    public boolean canRenew() {
        // Any ishandle other than "2" allows renewal, null included. For example, status "1" with
        // a null ishandle gives true, and with "2" gives false.
        return "1".equals(cardstatus)  && !"2".equals(ishandle) ;
    }


        /**
         * Status "0" gives true; status "1" with ishandle "2" gives false, as does any other
         * status.
         */
        public boolean isActionable(){
        return needPayment() || canRenew();
        }


    public void setCardstatusname(String cardstatusname) {
        this.cardstatusname = cardstatusname;
    }
    public String getPloid() {
        return ploid;
    }

    public void setPloid(String ploid) {
        this.ploid = ploid;
    }

    public String getPloname() {
        return ploname;
    }

    public void setPloname(String ploname) {
        this.ploname = ploname;
    }


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
