/*
 * Adds icons for a few more flags and keeps the rest of the mapping by calling the parent's
 * getIcon. It also holds the flag string constants used by its switch, plus address constants
 * paired with two web items. The class is final, so it cannot be extended further.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.R;

/**
 * 子类控件配置
 */
public final class FlagControlsSub extends FlagControls {

    /**
     * Its own cases are checked first, so a flag handled here wins over any parent mapping. Every
     * other flag, including the ITEM_MINE_BIND_PLATES constant declared below, gets the parent's
     * result.
     */
    @Override
    public int getIcon(String flag) {
        // As in the parent, a null flag returns 0 before the switch.
        if (flag == null) {
            return 0;
        }
        // The case labels use the constants declared below; they are compile-time constants, which
        // Java requires for switch labels.
        switch (flag) {
            case ITEM_MINE_MESSAGE_ZJ:
                return R.drawable.mine_message_icon;//消息通知
            case ITEM_HOME_WEB_YANGHU:
                return R.mipmap.zj_home_yhfw;//养护服务
            case ITEM_HOME_WEB_CHEZHU:
                return R.mipmap.zj_home_czsc;//车主上城
            case ITEM_HOME_INVOICE:
                return R.mipmap.home_invoice_ic;//集中式发票申领
            case "ITEM_PAY_SUNIN":
                return R.mipmap.ic_sunin_log;//赛银
        }

        return super.getIcon(flag);
    }

    //消息通知
    public static final String ITEM_MINE_MESSAGE_ZJ = "ITEM_MINE_MESSAGE_ZJ";
    //车辆绑定
    public static final String ITEM_MINE_BIND_PLATES = "ITEM_MINE_BIND_PLATES";

    //养护服务
    public static final String ITEM_HOME_WEB_YANGHU = "ITEM_HOME_WEB_YANGHU";
    public static final String ITEM_HOME_WEB_YANGHU_URL = "https://open.vendor.example/custom-city";

    //车主上城
    public static final String ITEM_HOME_WEB_CHEZHU = "ITEM_HOME_WEB_CHEZHU";
    public static final String ITEM_HOME_WEB_CHEZHU_URL = "https://shop.example/v2/feature/demo";

    //研究用网页
    public static final String ITEM_HOME_WEB_DEMO = "ITEM_HOME_WEB_DEMO";
    public static final String ITEM_HOME_WEB_DEMO_URL = "http://192.168.0.116:8080/test";

    //集中式发票申领
    public static final String ITEM_HOME_INVOICE = "ITEM_HOME_INVOICE";//参考getIcon(String flag)
}
