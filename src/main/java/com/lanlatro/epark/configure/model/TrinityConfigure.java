/*
 * Answers the same parking-service questions as the support configuration, using its own item list
 * when it has one. Each method first checks getList(): when it is null the answer comes from
 * Configurator.support(). Otherwise the service is looked up by its TYPE_ flag, where the item's
 * isShow stands for support and isOpen stands for open. An empty list is not null, so it does not
 * fall back, and every service then reads as unsupported.
 */
package com.lanlatro.epark.configure.model;

import com.lanlatro.epark.configure.Configurator;

import java.util.List;

/**
 * 中间停车服务配置
 *
 * 未设置getList()时使用SupportConfigure的配置
 */
public class TrinityConfigure extends ItemListConfigure {

    private boolean showNotOpenPrompt = true;//显示未开启提示

    public void setShowNotOpenPrompt(boolean showNotOpenPrompt) {
        this.showNotOpenPrompt = showNotOpenPrompt;
    }

    public boolean isShowNotOpenPrompt() {
        // The local prompt field is used only when a list is set. With no list, the support
        // setting is returned even if setShowNotOpenPrompt was called.
        if(getList()==null) return Configurator.support().isShowNotOpenPrompt();
        return showNotOpenPrompt;
    }

    public boolean isSupportRoadParking() {
        if(getList()==null) return Configurator.support().isSupportRoadParking();
        // A missing item counts as not supported, so a list that leaves out TYPE_PARK_ROAD turns
        // road parking off.
        ItemConfigure configure = getItemConfigure("TYPE_PARK_ROAD");//路边停车
        return configure!=null&&configure.isShow();
    }

    public boolean isSupportParkingLot() {
        if(getList()==null) return Configurator.support().isSupportParkingLot();
        ItemConfigure configure = getItemConfigure("TYPE_PARKING_LOT");//停车场泊车
        return configure!=null&&configure.isShow();
    }

    public boolean isSupportCharging() {
        if(getList()==null) return Configurator.support().isSupportCharging();
        ItemConfigure configure = getItemConfigure("TYPE_PARK_CHARGE");//停车缴费/充电缴费
        return configure!=null&&configure.isShow();
    }

    public boolean isOpenRoadParking() {
        if(getList()==null) return Configurator.support().isOpenRoadParking();
        ItemConfigure configure = getItemConfigure("TYPE_PARK_ROAD");
        return configure!=null&&configure.isOpen();
    }

    public boolean isOpenParkingLot() {
        if(getList()==null) return Configurator.support().isOpenParkingLot();
        ItemConfigure configure = getItemConfigure("TYPE_PARKING_LOT");
        return configure!=null&&configure.isOpen();
    }

    public boolean isOpenCharging() {
        if(getList()==null) return Configurator.support().isOpenCharging();
        ItemConfigure configure = getItemConfigure("TYPE_PARK_CHARGE");
        return configure!=null&&configure.isOpen();
    }

    public boolean isSupportAndOpenRoadParking() {
        if(getList()==null) return Configurator.support().isSupportAndOpenRoadParking();
        ItemConfigure configure = getItemConfigure("TYPE_PARK_ROAD");
        // Requires both isShow and isOpen on the same item, so an item with isOpen true but isShow
        // false gives false.
        return configure!=null&&configure.isShow()&&configure.isOpen();
    }

    public boolean isSupportAndOpenParkingLot() {
        if(getList()==null) return Configurator.support().isSupportAndOpenParkingLot();
        ItemConfigure configure = getItemConfigure("TYPE_PARKING_LOT");
        return configure!=null&&configure.isShow()&&configure.isOpen();
    }

    public boolean isSupportAndOpenCharging() {
        if(getList()==null) return Configurator.support().isSupportAndOpenCharging();
        ItemConfigure configure = getItemConfigure("TYPE_PARK_CHARGE");
        return configure!=null&&configure.isShow()&&configure.isOpen();
    }

    //统计列表中显示的项数
    public boolean isNoSupportOrOnlySingle(){
        // Unlike the fallback, this counts every shown item in the list whatever its flag, not
        // just the three TYPE_ items. For example, TYPE_PARK_ROAD and TYPE_PARKING_LOT both shown
        // gives num 2 and false, and an empty list gives 0 and true.
        if(getList()==null) return Configurator.support().isNoSupportOrOnlySingle();
        int num =0;
        List<ItemConfigure> list = getList();
        if(list!=null&&!list.isEmpty()){
            for (ItemConfigure item:list) {
                if(item.isShow()) num++;
            }
        }
        return num<=1;
    }
    public boolean isNoOpenOrOnlySingle(){
        // Applies the same counting rule, but only to items that are both shown and open.
        if(getList()==null) return Configurator.support().isNoOpenOrOnlySingle();
        int num =0;
        List<ItemConfigure> list = getList();
        if(list!=null&&!list.isEmpty()){
            for (ItemConfigure item:list) {
                if(item.isShow()&&item.isOpen()) num++;
            }
        }
        return num<=1;
    }
}
