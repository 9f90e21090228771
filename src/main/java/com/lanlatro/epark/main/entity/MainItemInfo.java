/*
 * One row of the main-screen list: a numeric item type saying which entry it is, a string layout
 * type choosing how the row is drawn, and display fields (icon resource id, text, tip text,
 * red-dot flag) plus an optional news list. The three constructors let callers fill only what a
 * given layout needs. Fields a constructor skips keep Java defaults: 0, null or false.
 */
package com.lanlatro.epark.main.entity;

import com.lanlatro.epark.http.mode.ParkConsuInfo;
import com.lanlatro.epark.publics.bean.ResBaseList;

/**
 * Description :主界面列表实体
 */
public class MainItemInfo {

    /**
     * Layout codes are strings for layoutType, while the item codes further down are ints for
     * mainItemType, so the two sets are separate even where they share a meaning. For example,
     * reserved parking is layout "8" but item type 14.
     */
    public static String LayoutDefaultType = "1"; //显示icon+文字+tips(右边是其他文字)+红点+右箭头(默认)（没有间隔）
    public static String LayoutNewType = "2"; //显示icon+文字+tips(右边是红点)+右箭头   有间隔
    public static String LayoutToParkType = "3"; //到达停车场
    public static String LayoutAboutAutoPayType = "4";// 显示icon+文字+tips(右边是其他文字特殊颜色)+右箭头（绑定车牌特殊处理）
    public static String LayoutToRechargeType = "5";// 到达充值中心
    public static String LayoutEmptyType = "6";// 显示icon+文字+tips(右边是其他文字)+红点+右箭头(默认)  有间隔
    public static String LayoutLogo = "7";// 中间logo
    public static String LayoutReservd = "8";// 预约停车
    public static String LayoutZZ = "9";// 周转活动

    /**
     * Item type codes run from 1 to 19, each value used once.
     */
    public static int MAIN_ITEM_TYPE_NEWS = 1; //停车消息
    public static int MAIN_ITEM_TYPE_RECHARGE = 2; //充值
    public static int MAIN_ITEM_TYPE_BACK = 3; //余额提现
    public static int MAIN_ITEM_TYPE_BIND_PLATE = 4; //绑定车牌
    public static int MAIN_ITEM_TYPE_STOP_RECORD = 5; //停车记录
    public static int MAIN_ITEM_TYPE_PAY_OTHER = 6; //缴纳他人欠费
    public static int MAIN_ITEM_TYPE_AUTO_PAY = 7; //车牌自动代缴
    public static int MAIN_ITEM_TYPE_TO_RECHARGE = 8; //立即充值
    public static int MAIN_ITEM_TYPE_TO_PARK = 9; //到达停车场
    public static int MAIN_ITEM_TYPE_EMPTY = 10; //空白间隔

    public static int MAIN_ITEM_TYPE_REGISTER = 11; //注册送免费停车
    public static int MAIN_ITEM_TYPE_COUPONNO = 12; //响应单体验券

    public static int MAIN_ITEM_TYPE_CONTRIBUTION_RECORD = 13; //荣耀贡献值

    public static int MAIN_ITEM_TYPE_RESERVED_STOP = 14; //预约停车
    public static int MAIN_ITEM_TYPE_LOGO = 15; //中间logo

    public static int MAIN_ITEM_TYPE_PARKING_GUIDANCE = 16;// 停车诱导
    public static int MAIN_ITEM_TYPE_ROAD_PARKING = 17;// 路边停车
    public static int MAIN_ITEM_TYPE_OFF_ROAD_PARKING = 18;// 路外停车
    public static int MAIN_ITEM_TYPE_CAR_LIFE_SERVICE = 19;// 车联生活服务

    /**
     * Identifies which entry the row represents, as one of the MAIN_ITEM_TYPE codes above.
     */
    public int mainItemType; //界面请求码

    public int icon; //图片ID
    public String content; //文字content
    public String contentTips; //Tips文字
    public boolean isShowRed; //最后是否显示红点
    public String layoutType; //布局类型

    /**
     * No constructor sets this, so it stays null until assigned directly.
     */
    public ResBaseList<ParkConsuInfo> listNews;// 新闻

    public MainItemInfo(int mainItemType, int icon, String content, String contentTips, boolean isShowRed, String layoutType) {
        this.mainItemType = mainItemType;
        this.icon = icon;
        this.content = content;
        this.contentTips = contentTips;
        this.isShowRed = isShowRed;
        this.layoutType = layoutType;
    }


    /**
     * Leaves icon at 0, contentTips null, isShowRed false and listNews null.
     */
    public MainItemInfo(int mainItemType, String layoutType, String content) {
        this.mainItemType = mainItemType;
        this.layoutType = layoutType;
        this.content = content;
    }

    /**
     * Sets only the two codes, so content and contentTips are null and anyone reading them must
     * cope with that.
     */
    public MainItemInfo(int mainItemType, String layoutType) {
        this.mainItemType = mainItemType;
        this.layoutType = layoutType;
    }
}
