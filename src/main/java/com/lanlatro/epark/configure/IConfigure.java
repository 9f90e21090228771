/*
 * Collects string keys for main tabs, page items, layout directions, home list types and payment
 * methods. Each value is spelled exactly like its constant's name. Configure implements this
 * interface, so it can use these constants without qualification.
 */
package com.lanlatro.epark.configure;

/**
 * Keep every value unique, because any code that tells keys apart by their string value could not
 * distinguish two constants that share one.
 */
public interface IConfigure {

    /**
     * 配置页签
     */
    String TAB_MAIN_HOME    = "TAB_MAIN_HOME"; //首页
    String TAB_MAIN_NEAR    = "TAB_MAIN_NEAR"; //附近
    String TAB_MAIN_SERVICE = "TAB_MAIN_SERVICE"; //服务
    String TAB_MAIN_MINE    = "TAB_MAIN_MINE"; //我的

    /**
     * 配置模块
     */
    String ITEM_MINE_HEAD              = "ITEM_MINE_HEAD";//我的头部
    /**
     * The mine-page group holds seventeen keys, counting the header key above.
     */
    String ITEM_MINE_INTEGRAL          = "ITEM_MINE_INTEGRAL";//我的积分
    String ITEM_MINE_COUPON            = "ITEM_MINE_COUPON";//优惠卷
    String ITEM_MINE_RESERVED_RECORD   = "ITEM_MINE_RESERVED_RECORD";//停车预约
    /**
     * ITEM_MINE_INVOICE and ITEM_MINE_INVOICE_APPLY have the same note but different values, so
     * they are separate keys. The same holds for ITEM_MINE_COUPON and ITEM_MINE_DISCOUNT, whose
     * notes are nearly alike.
     */
    String ITEM_MINE_INVOICE           = "ITEM_MINE_INVOICE";//发票申请
    String ITEM_MINE_MONTH_CARD        = "ITEM_MINE_MONTH_CARD";//我的月卡
    String ITEM_MINE_DISCOUNT          = "ITEM_MINE_DISCOUNT";//我的优惠券
    String ITEM_MINE_VIOLATION_INQUIRY = "ITEM_MINE_VIOLATION_INQUIRY";//违章查询
    String ITEM_MINE_WALLET            = "ITEM_MINE_WALLET";//我的钱包
    String ITEM_MINE_OPERATION_GUID    = "ITEM_MINE_OPERATION_GUID";//操作指南
    String ITEM_MINE_ABOUT_US          = "ITEM_MINE_ABOUT_US";//关于
    String ITEM_MINE_FEEDBACK          = "ITEM_MINE_FEEDBACK";//意见反馈
    String ITEM_MINE_INVOICE_APPLY     = "ITEM_MINE_INVOICE_APPLY";//发票申请
    String ITEM_MINE_PARK_RECORD       = "ITEM_MINE_PARK_RECORD";//停车记录
    String ITEM_MINE_OFFLINE_MAP       = "ITEM_MINE_OFFLINE_MAP";//下载离线地图
    String ITEM_MINE_SETTING           = "ITEM_MINE_SETTING";//设置
    String ITEM_MINE_BIND_PLATES       = "ITEM_MINE_BIND_PLATES";//绑定车牌

    /**
     * Two layout direction keys; unlike the ITEM_ keys, their names carry no page prefix.
     */
    String TYPE_HORIZONTAL = "TYPE_HORIZONTAL";
    String TYPE_VERTICAL   = "TYPE_VERTICAL";

    /**
     * 关于模块
     */
    String ITEM_ABOUT_HEAD        = "ITEM_ABOUT_HEAD";//关于头部
    /**
     * The about-page group holds twelve keys, counting the header key above.
     */
    String ITEM_ABOUT_APPLICATION = "ITEM_ABOUT_APPLICATION";//应用介绍
    String ITEM_ABOUT_VERSION     = "ITEM_ABOUT_VERSION";//版本更新
    String ITEM_ABOUT_PHONE       = "ITEM_ABOUT_PHONE";//客服电话
    String ITEM_ABOUT_WORKTIME    = "ITEM_ABOUT_WORKTIME";//工作时间
    String ITEM_ABOUT_PRIVACY     = "ITEM_ABOUT_PRIVACY";//隐私协议
    String ITEM_ABOUT_PROTOCOL    = "ITEM_ABOUT_PROTOCOL";//用户协议
    String ITEM_ABOUT_BUSINESS    = "ITEM_ABOUT_BUSINESS";//商务合作
    String ITEM_ABOUT_MANUAL      = "ITEM_ABOUT_MANUAL";//使用手册
    String ITEM_ABOUT_WECHAT      = "ITEM_ABOUT_WECHAT";//官方微信
    String ITEM_ABOUT_ENTERPRISE  = "ITEM_ABOUT_ENTERPRISE";//企业官网
    String ITEM_ABOUT_WEBSITE     = "ITEM_ABOUT_WEBSITE";//运营网站

    /**
     * 首页模块
     */
    String ITEM_HOME_HEAD               = "ITEM_HOME_HEAD"; //首页头部
    /**
     * The home-page group holds twenty-two keys, counting the header. Apart from the header, none
     * has an inline note, so the names alone identify them.
     */
    String ITEM_HOME_INFORMATION        = "ITEM_HOME_INFORMATION";
    String ITEM_HOME_BANNER             = "ITEM_HOME_BANNER";
    String ITEM_HOME_SHORTCUT_MENU      = "ITEM_HOME_SHORTCUT_MENU";
    String ITEM_HOME_MERCHANT_SERVICES  = "ITEM_HOME_MERCHANT_SERVICES";
    String ITEM_HOME_CAR_SERVICES       = "ITEM_HOME_CAR_SERVICES";
    String ITEM_HOME_MORROW_RESERVED     = "ITEM_HOME_MORROW_RESERVED";
    String ITEM_HOME_PARK_RESERVED       = "ITEM_HOME_PARK_RESERVED";
    String ITEM_HOME_NEWSFLASH           = "ITEM_HOME_NEWSFLASH";
    String ITEM_HOME_PARK_LOT            = "ITEM_HOME_PARK_LOT";
    String ITEM_HOME_PARK_CHARGE         = "ITEM_HOME_PARK_CHARGE";
    String ITEM_HOME_PARK_ROAD           = "ITEM_HOME_PARK_ROAD";
    String ITEM_HOME_ADVERTISING         = "ITEM_HOME_ADVERTISING";
    String ITEM_HOME_EMPTY               = "ITEM_HOME_EMPTY";
    String ITEM_HOME_BIND_PLATES        = "ITEM_HOME_BIND_PLATES";
    String ITEM_HOME_PARK_RECORD        = "ITEM_HOME_PARK_RECORD";
    String ITEM_HOME_ARREARS_RECORD         = "ITEM_HOME_ARREARS_RECORD";
    String ITEM_HOME_PAYMENT_RECORD         = "ITEM_HOME_PAYMENT_RECORD";
    String ITEM_HOME_MONTH_CARD         = "ITEM_HOME_MONTH_CARD";
    String ITEM_HOME_QUICK_RECHARGE         = "ITEM_HOME_QUICK_RECHARGE";
    String ITEM_HOME_PAYMENT_OTHERS        = "ITEM_HOME_PAYMENT_OTHERS";
    String ITEM_HOME_PAYMENT_ARREARS      = "ITEM_HOME_PAYMENT_ARREARS";



    /**
     * Six type keys follow the home items. TYPE_PARKING_ROAD_LOT joins the lot and road names, and
     * TYPE_NONE names no kind.
     */
    String TYPE_PARKING_LOT      = "TYPE_PARKING_LOT";
    String TYPE_PARK_ROAD        = "TYPE_PARK_ROAD";
    String TYPE_PARK_CHARGE      = "TYPE_PARK_CHARGE";
    String TYPE_NONE             = "TYPE_NONE";
    String TYPE_PARKING_ROAD_LOT = "TYPE_PARKING_ROAD_LOT";
    String TYPE_SUPERVISE        = "TYPE_SUPERVISE";

    /**
     * 支付模块
     */
    String ITEM_PAY_WECHAT  = "ITEM_PAY_WECHAT";
    /**
     * There are eight payment method keys in this group, counting the one above. Like most of the
     * home keys, they carry no inline notes.
     */
    String ITEM_PAY_ALIPAY  = "ITEM_PAY_ALIPAY";
    String ITEM_PAY_CCB     = "ITEM_PAY_CCB";
    String ITEM_PAY_XACBANK = "ITEM_PAY_XACBANK";
    String ITEM_PAY_ABC     = "ITEM_PAY_ABC";
    String ITEM_PAY_CMB     = "ITEM_PAY_CMB";
    String ITEM_PAY_ICBC    = "ITEM_PAY_ICBC";
    String ITEM_PAY_SUNIN   = "ITEM_PAY_SUNIN";

}
