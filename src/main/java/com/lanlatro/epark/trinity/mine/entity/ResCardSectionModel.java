/*
 * Reply to getAvaliableStation: the card types in typelist and the grouped sections in data.
 */
package com.lanlatro.epark.trinity.mine.entity;

import com.synedex.ecarnetwork.bean.ResBase;

import java.util.List;

public class ResCardSectionModel extends ResBase {
    public List<ResMonthCardInfo> typelist;
    public List<ReCardSectionList> data;
}
