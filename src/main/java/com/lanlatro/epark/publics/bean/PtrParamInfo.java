/*
 * Serializable carrier of query parameters held in public fields: all are strings except the int
 * methodFlag. Callers fill only the fields a given request uses.
 */
package com.lanlatro.epark.publics.bean;

import java.io.Serializable;

/**
 * Some fields start as empty strings and methodFlag starts at -1, while the rest stay null until
 * set, so readers must handle both null and empty values.
 */
public class PtrParamInfo implements Serializable {
    /**
     * 泊位号
     */
    public String cardid;
    /**
     * 从哪个泊位开始查询
     */
    public String startTick;
    /**
     * 查询半径
     */
    public String radius;
    /**
     * 经纬度
     */
    public String longitude;
    /**
     * Paired with longitude under the comment above; both coordinates are kept as plain strings
     * with no format check.
     */
    public String latitude;
    /**
     * 停车场id
     */
    public String comid;
    /**
     * 查询停车场类型
     */
    public String type;
    /**
     * 泊位关键字
     */
    public String keyword;
    /**
     * 区域id
     */
    public String sectionid;
    /**
     * 商戶Id
     */
    public String merchantId;
    /**
     * 搜索类型
     */
    public String searchType;
    /**
     * 距离
     */
    public String distance;
    /**
     * 更新方式
     */
    public int methodFlag = -1;
    /**
     * 订单ID
     */
    public String orderid;
    /**
     * 优惠券类型
     */
    public String stampstype;
    /**
     * This time field and the two below are plain strings; nothing here enforces a format or
     * checks that start comes before end.
     */
    public String sendstarttime;
    public String sendendtime;
    public String starttime;
    /**
     * 停车场供应商类型
     */
    public String providertype;
    /**
     * 查询车辆违章的车牌号
     */
    public String carPlate = "";
    /**
     * 区域id
     */
    public String sectionId = "";
    /**
     * 是否瘦身
     */
    public String isSlimmed = "";
    /**
     * 优惠券参数价格
     */
    public String couponParamPrice = "";
    /**
     * 城市id 搜索城内停车场
     */
    public String cantonid = "";
    /**
     * 行政区名称
     */
    public String cantonname;
    public String sectionname;
    /**
     * 停车场id
     */
    public String ploComid;
    /**
     * Kept separately from ploComid above; nothing in this class links or checks the two values.
     */
    public String ploid;
    /**
     * 泊位预定关键字反查停车场
     */
    public String reservedKeyword = "";
    /**
     * 优惠券状态
     */
    public String couponStatus;

    public String goveShopId;

    public String carnumber;
}
