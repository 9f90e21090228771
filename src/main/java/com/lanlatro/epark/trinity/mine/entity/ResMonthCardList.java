/*
 * Wraps the month cards returned by getMonthCardList in data.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class ResMonthCardList extends ResBase {
    public List<ResMonthCardInfo> data;
}
