/*
 * Holds per-item display settings on top of the flag and visibility data inherited from
 * FlagConfigure, and offers a static lookup of an item by flag in a list.
 */
package com.lanlatro.epark.configure.model;

import android.text.TextUtils;

import java.util.List;

/**
 * 子项的配置信息
 * 保存子项的配置信息
 */
public class ItemConfigure extends FlagConfigure {

    /**
     * The number of grid cells the item occupies; it stays 0 unless set.
     */
    private int spanSize;//占用的格子数

    private boolean showDot =false;//是否显示小红点
    private boolean separateDown =false;//分离向下

    //只支付选项使用的配置参数
    private boolean showRecharge =true;//支持充值选项配置参数
    private boolean showPay =true;//支持支付选项配置参数

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public boolean isShowDot() {
        return showDot;
    }

    public void setShowDot(boolean showDot) {
        this.showDot = showDot;
    }

    public boolean isSeparateDown() {
        return separateDown;
    }

    public void setSeparateDown(boolean separateDown) {
        this.separateDown = separateDown;
    }

    public boolean isShowRecharge() {
        return showRecharge;
    }

    public void setShowRecharge(boolean showRecharge) {
        this.showRecharge = showRecharge;
    }

    public boolean isShowPay() {
        return showPay;
    }

    public void setShowPay(boolean showPay) {
        this.showPay = showPay;
    }

    /**
     * A linear search that returns the first item whose flag equals the given one, so with
     * duplicate flags the earlier entry wins. A null or empty list, or a null or empty flag,
     * returns null without scanning. An item with a null flag never matches, because
     * flag.equals(null) is false.
     */
    public static ItemConfigure getItemConfigure(List<ItemConfigure> list, String flag) {
        if (list == null || list.isEmpty() || TextUtils.isEmpty(flag)) return null;

        for (int i = 0; i < list.size(); i++) {
            ItemConfigure configure = list.get(i);
            String flag1 = configure.getFlag();
            if (flag.equals(flag1)) {
                return configure;
            }
        }

        return null;
    }
}
