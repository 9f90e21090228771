/*
 * Holds one time-of-use charging rule: a rule id, a name, a price and the time periods when it
 * applies.
 */
package com.lanlatro.epark.http.mode.trinity;

import java.util.List;

/**
 * 分时收费规则: 名称、价格和时段
 */
public class ChargeBerthParam {
    private String modeid;//分时规则编号
    private String name;
    private String price;
    private List<String> time;//时段, 如 08:00-12:00

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getTime() {
        return time;
    }
}
