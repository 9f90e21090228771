/*
 * Holds a charging station's detail: the count of people who have charged, the payment discount
 * lines and the price detail, all kept as parsed.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.util.List;

/**
 * 充电站详情: 已充电人数、支付优惠和收费标准
 */
public class ChargeBerthData {
    private String hadcharage;//已充电人数
    private List<String> stadesc;//支付优惠
    private ChargeBerthPriceDetail pricedetail;//收费标准

    public String getHadcharage() {
        return hadcharage;
    }

    public List<String> getStadesc() {
        return stadesc;
    }

    public ChargeBerthPriceDetail getPricedetail() {
        return pricedetail;
    }
}
