/*
 * Maps string flags from the configuration to Android resource ids used as icons for main tabs,
 * home and mine page items and payment methods. The lookup is a single switch on the flag. A null
 * flag, or a flag with no case, yields 0, which callers must treat as no icon. FlagControlsSub
 * extends this by handling its own flags first and deferring the rest here, so the override order
 * decides which id wins when both know a flag.
 */
package com.lanlatro.epark.configure.controls;

import com.lanlatro.epark.R;

/**
 * 标识对应的控件显示
 */
public class FlagControls {
    /**
     * The class holds no state, so each getIcon result depends only on its argument and one
     * instance can be shared.
     */
    public FlagControls() {
    }

    /**
     * Matching is exact and case-sensitive because a String switch compares with equals, so a
     * lower-case "item_mine_wallet" finds no case and returns 0.
     */
    public int getIcon(String flag) {
        // The null check must come first, since a switch on a null String throws
        // NullPointerException.
        if (flag == null)
            return 0;

        // The TAB_MAIN_ flags and the ITEM_PAY_CCB and ITEM_PAY_XACBANK flags return R.drawable
        // ids; every other case returns an R.mipmap id.
        switch (flag) {
            case "TAB_MAIN_HOME":
                return R.drawable.home_label_home_selector;
            case "TAB_MAIN_NEAR":
                return R.drawable.home_label_near_selector;
            case "TAB_MAIN_SERVICE":
                return R.drawable.home_label_near_selector;
            case "TAB_MAIN_MINE":
                return R.drawable.home_label_mine_selector;
            case "ITEM_HOME_PARK_ROAD":
                return R.mipmap.home_park_road_ic;
            case "ITEM_HOME_PARK_LOT":
                return R.mipmap.home_park_lot_ic;
            case "ITEM_HOME_PARK_CHARGE":
                return R.mipmap.home_park_charge_ic;
            case "ITEM_HOME_QUICK_RECHARGE":
                return R.mipmap.home_recharge_ic;
            case "ITEM_HOME_PARK_RECORD":
                return R.mipmap.home_order_ic;
            case "ITEM_HOME_PAYMENT_ARREARS":
                return R.mipmap.home_payback_ic;
            case "ITEM_HOME_PAYMENT_OTHERS":
                return R.mipmap.home_topay_ic;
            case "ITEM_HOME_PAYMENT_RECORD":
                return R.mipmap.home_paymentrecord_ic;
            case "ITEM_HOME_ARREARS_RECORD":
                return R.mipmap.home_bujiao_ic;
            case "ITEM_HOME_PARK_RESERVED":
                return R.mipmap.home_topay_ic;
            case "ITEM_HOME_MONTH_CARD":
                return R.mipmap.home_banliyuka_ic;
            case "ITEM_HOME_MORROW_RESERVED":
                return R.mipmap.home_yuyue_ic;
            case "ITEM_HOME_MERCHANT_SERVICES":
                return R.mipmap.home_merchants_ic;
            case "ITEM_HOME_CAR_SERVICES":
                return R.mipmap.home_car_services_ic;
            case "ITEM_MINE_WALLET":
                return R.mipmap.mine_wallet_icon;
            case "ITEM_MINE_MONTH_CARD":
                return R.mipmap.mine_yk_icon;
            case "ITEM_MINE_COUPON":
                return R.mipmap.mine_coupon_icon;
            case "ITEM_MINE_DISCOUNT":
                return R.mipmap.mine_discount_icon;
            case "ITEM_MINE_INTEGRAL":
                return R.mipmap.mine_integral_icon;
            case "ITEM_MINE_VIOLATION_INQUIRY":
                return R.mipmap.mine_violation_icon;
            case "ITEM_MINE_BIND_PLATES":
                return R.mipmap.mine_bind_icon;
            case "ITEM_MINE_INVOICE":
                return R.mipmap.mine_invoice_icon;
            case "ITEM_MINE_INVOICE_APPLY":
                return R.mipmap.mine_fpsl_icon;
            case "ITEM_MINE_PARK_RECORD":
                return R.mipmap.mine_parkingrecords_icon;
            case "ITEM_MINE_RESERVED_RECORD":
                return R.mipmap.mine_yuyue_icon;
            case "ITEM_MINE_OFFLINE_MAP":
                return R.mipmap.mine_offlinemap_icon;
            case "ITEM_MINE_OPERATION_GUID":
                return R.mipmap.mine_operationguide_icon;
            case "ITEM_MINE_FEEDBACK":
                return R.mipmap.mine_opinion_icon;
            case "ITEM_MINE_ABOUT_US":
                return R.mipmap.mine_about_icon;
            case "ITEM_MINE_SETTING":
                return R.mipmap.mine_setup_icon;
            case "ITEM_PAY_ALIPAY":
                return R.mipmap.public_pay_zhifubao_ic;
            case "ITEM_PAY_WECHAT":
                return R.mipmap.public_pay_wechat_icon;
            case "ITEM_PAY_CCB":
                return R.drawable.icon_pay_ccb;
            case "ITEM_PAY_ICBC":
                return R.mipmap.public_pay_gongshang_ic;
            case "ITEM_PAY_XACBANK":
                return R.drawable.public_pay_xianyinhang_ic;
            case "ITEM_PAY_CMB":
                return R.mipmap.pub_payment_ic_zhaohang;
            case "ITEM_PAY_ABC":
                return R.mipmap.public_pay_nonghang_ic;

        }

        // This is reached for any unmatched flag, including the empty string. Android never
        // assigns 0 as a resource id, so 0 can serve as the "no icon" marker.
        return 0;
    }
}
