/*
 * Holds feature switches for the app and answers combined questions from them. Plain flags are set
 * and read directly; all default to false except road-parking invoices and the not-open prompt,
 * which start true. Other answers are not stored but read on each call from the home and mine
 * configurations returned by Configurator.getConfigure(), so they follow any change to those
 * configurations. For the three parking services, support and open are kept separately, and two
 * methods report whether at most one service is supported or available.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

/**
 * 功能支持配置
 */
public class SupportConfigure {

    private boolean needContribute                          =false;//支持捐款功能
    private boolean needDivideInvoiceArea                   =false;//开发票按区域区分
    private boolean needGraphicVeriCode                     =false;//支持图形验证码
    private boolean firstStopDiscount                       =false;//支持首次停车打折。true，支持打折；false，不打折
    private boolean deleteStopRecord                        =false;//支持删除停车记录
    private boolean supportParkingLotInvoice                =false;//支持停车场支付开发票
    private boolean supportRoadParkingInvoice               =true;//支持路边停车支持开发票
    private boolean supportRoadParkingPlate                 =false;//支持路边停车选择车牌
    private boolean supportLogoff                           =false;//支持用户注销
    /**
     * The support and open flags for the same service are independent, so a service can be
     * supported but not open. The isSupportAndOpen methods below combine the two.
     */
    private boolean supportRoadParking                      =false;//支持路边停车
    private boolean supportParkingLot                       =false;//支持停车场泊车
    private boolean supportCharging                         =false;//支持停车缴费/车充电缴费的配置
    private boolean openRoadParking                         =false;//开放路边停车
    private boolean openParkingLot                          =false;//开放停车场泊车
    private boolean openCharging                            =false;//开放停车缴费/车充电缴费
    private boolean showNotOpenPrompt                       =true;//显示未开启提示

    public void setNeedContribute(boolean needContribute){
        this.needContribute =needContribute;
    }
    public void setNeedDivideInvoiceArea(boolean needDivideInvoiceArea){
        this.needDivideInvoiceArea =needDivideInvoiceArea;
    }
    public void setNeedGraphicVeriCode(boolean needGraphicVeriCode){
        this.needGraphicVeriCode =needGraphicVeriCode;
    }
    public void setFirstStopDiscount(boolean firstStopDiscount){
        this.firstStopDiscount =firstStopDiscount;
    }
    public void setDeleteStopRecord(boolean deleteStopRecord){
        this.deleteStopRecord =deleteStopRecord;
    }
    public void setSupportRoadParkingInvoice(boolean supportRoadParkingInvoice){
        this.supportRoadParkingInvoice =supportRoadParkingInvoice;
    }

    public void setSupportParkingLotInvoice(boolean supportParkingLotInvoice) {
        this.supportParkingLotInvoice = supportParkingLotInvoice;
    }

    public void setSupportRoadParkingPlate(boolean supportRoadParkingPlate) {
        this.supportRoadParkingPlate = supportRoadParkingPlate;
    }

    public void setSupportLogoff(boolean supportLogoff) {
        this.supportLogoff = supportLogoff;
    }

    public boolean isNeedContribute() {
        return needContribute;
    }

    public boolean isNeedDivideInvoiceArea() {
        return needDivideInvoiceArea;
    }

    public boolean isNeedGraphicVeriCode() {
        return needGraphicVeriCode;
    }

    public boolean isFirstStopDiscount() {
        return firstStopDiscount;
    }

    public boolean isDeleteStopRecord() {
        return deleteStopRecord;
    }


    public boolean isSupportParkingLotInvoice() {
        return supportParkingLotInvoice;
    }

    public boolean isSupportRoadParkingInvoice() {
        return supportRoadParkingInvoice;
    }

    public boolean isSupportRoadParkingPlate() {
        return supportRoadParkingPlate;
    }

    public boolean isSupportLogoff() {
        return supportLogoff;
    }

    //--根据HomeConfigure去判断的关于主页上的控件
    public boolean isParkReserved() {
        // Searches the home shortcut list, not the main home list, because the inherited
        // getItemConfigure(String) only searches getList(). It returns the item's isShow value,
        // and false when the home configuration, the shortcut list or the item is missing.
        HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
        if(homeConfigure!=null){
            List<ItemConfigure> list = homeConfigure.getShortcutList();
            // The empty check only saves a call: getItemConfigure would also return null for an
            // empty list.
            if (list != null && !list.isEmpty()) {
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(list, "ITEM_HOME_PARK_RESERVED");
                if(itemConfigure!=null){
                    return itemConfigure.isShow();
                }
            }
        }
        return false;
    }

    //--根据MineConfigure去判断的控件
    public boolean isCoupon() {
        // Reads the mine page item list on every call. A missing mine configuration and a missing
        // ITEM_MINE_COUPON item both give false, so the item must be present and shown to count.
        MineConfigure mineConfigure = Configurator.getConfigure().getMine();
        if(mineConfigure!=null){
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_COUPON");
            if(itemConfigure!=null){
                return itemConfigure.isShow();
            }
        }
        return false;
    }
    public boolean isDiscount() {
        // Same lookup as isCoupon, for ITEM_MINE_DISCOUNT.
        MineConfigure mineConfigure = Configurator.getConfigure().getMine();
        if(mineConfigure!=null){
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_DISCOUNT");
            if(itemConfigure!=null){
                return itemConfigure.isShow();
            }
        }
        return false;
    }
    public boolean hasWallet() {
        // Same lookup for ITEM_MINE_WALLET; isSupportRecharge depends on this result.
        MineConfigure mineConfigure = Configurator.getConfigure().getMine();
        if(mineConfigure!=null){
            ItemConfigure itemConfigure = mineConfigure.getItemConfigure("ITEM_MINE_WALLET");
            if(itemConfigure!=null){
                return itemConfigure.isShow();
            }
        }
        return false;
    }
    public boolean hasQuickRecharge() {  // 充值
        // Same shortcut-list lookup as isParkReserved, for ITEM_HOME_QUICK_RECHARGE.
        HomeConfigure homeConfigure = Configurator.getConfigure().getHome();
        if(homeConfigure!=null){
            List<ItemConfigure> list = homeConfigure.getShortcutList();
            if (list != null && !list.isEmpty()) {
                ItemConfigure itemConfigure = homeConfigure.getItemConfigure(list, "ITEM_HOME_QUICK_RECHARGE");
                if(itemConfigure!=null){
                    return itemConfigure.isShow();
                }
            }
        }
        return false;
    }
    public boolean isSupportRecharge() {
        // Recharge counts as supported if either entry point is shown: the home quick-recharge
        // shortcut or the mine wallet item. When the shortcut is shown, hasWallet is never called
        // because || short-circuits.
        return hasQuickRecharge()||hasWallet();
    }

    public void setSupportRoadParking(boolean supportRoadParking){
        this.supportRoadParking =supportRoadParking;
    }
    public void setSupportParkingLot(boolean supportParkingLot) {
        this.supportParkingLot =supportParkingLot;
    }
    public void setSupportCharging(boolean supportCharging) {
        this.supportCharging =supportCharging;
    }

    public void setOpenRoadParking(boolean openRoadParking){
        this.openRoadParking =openRoadParking;
    }
    public void setOpenParkingLot(boolean openParkingLot) {
        this.openParkingLot =openParkingLot;
    }
    public void setOpenCharging(boolean openCharging) {
        this.openCharging =openCharging;
    }

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        return supportRoadParking;
    }

    public boolean isSupportParkingLot() {
        return supportParkingLot;
    }

    public boolean isSupportCharging() {
        return supportCharging;
    }

    public boolean isOpenRoadParking() {
        return openRoadParking;
    }

    public boolean isOpenParkingLot() {
        return openParkingLot;
    }

    public boolean isOpenCharging() {
        return openCharging;
    }

    public boolean isShowNotOpenPrompt() {
        return showNotOpenPrompt;
    }

    public boolean isSupportAndOpenRoadParking(){
        // Both parts must hold, so a service that is supported but not open gives false, as does
        // one that is open but not supported.
        return isSupportRoadParking()&&isOpenRoadParking();
    }
    public boolean isSupportAndOpenParkingLot(){
        return isSupportParkingLot()&&isOpenParkingLot();
    }
    public boolean isSupportAndOpenCharging(){
        return isSupportCharging()&&isOpenCharging();
    }

    /**
     * 无支持的情况，包括两种：
     * 1.无支持，一个都没有支持。
     * 2.只有一种支持。
     */
    public boolean isNoSupportOrOnlySingle(){
        // Counts the supported services among road parking, parking lot and charging. The
        // noSupport branch only skips the counting, since num stays 0 and 0 <= 1 is already true.
        // For example, road and charging supported gives num 2 and false, while only parking lot
        // supported gives num 1 and true.
        boolean supportRoadParking = isSupportRoadParking();
        boolean supportParkingLot = isSupportParkingLot();
        boolean supportCharging = isSupportCharging();
        boolean noSupport = !supportRoadParking&&!supportParkingLot&&!supportCharging;
        int num =0;
        if(!noSupport){
            if(supportRoadParking){
                num++;
            }
            if(supportParkingLot){
                num++;
            }
            if(supportCharging){
                num++;
            }
        }
        return noSupport||num<=1;
    }

    /**
     * 不开放的情况，包括两种：
     * 1.关闭，一个都没开启。
     * 2.只有一种开放。
     * 参考：isNoSupportOrOnlySingle()
     */
    public boolean isNoOpenOrOnlySingle(){
        // Uses the same counting as isNoSupportOrOnlySingle but on the combined support-and-open
        // values, so a service that is supported but closed does not count. For example, all three
        // supported with only road parking open gives num 1 and true.
        boolean roadParking = isSupportAndOpenRoadParking();
        boolean parkingLot = isSupportAndOpenParkingLot();
        boolean charging = isSupportAndOpenCharging();
        boolean noSupport = !roadParking&&!parkingLot&&!charging;
        int num =0;
        if(!noSupport){
            if(roadParking){
                num++;
            }
            if(parkingLot){
                num++;
            }
            if(charging){
                num++;
            }
        }
        return noSupport||num<=1;
    }

}
